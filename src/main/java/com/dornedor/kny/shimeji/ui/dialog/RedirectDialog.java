/*
 * Shows a non-cancelable alert with the title and message of a RedirectModel, and reports the
 * user's choice to a Listener. The two-argument constructor must supply both the model and the
 * listener, because onCreateDialog reads them. The no-argument constructor is for the system's
 * re-creation, which the listener check handles. Install calls OnRedirect and closes the dialog,
 * and cancel calls OnCancel.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.server.config.redirect.RedirectModel;

public class RedirectDialog extends DialogFragment {

    private Listener mListener;
    private RedirectModel mRedirectModel;
    @BindView(R.id.text_title)
    public TextView tvTitle;
    @BindView(R.id.text_content)
    public TextView tvMsg;
    public RedirectDialog(){}
    public RedirectDialog(RedirectModel prefModel, Listener listener) {
        mRedirectModel = prefModel;
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built again by the system (screen turned, process restored) without its model and
        // listener: it goes, and its screen shows a new one.
        if (mListener == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        // Back presses and outside taps no longer close the dialog, so its two buttons are the
        // only way out.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogBG);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog builder attaches it through setView.
        View view = inflater.inflate(R.layout.dialog_redirect, null);
        // Must come before the setText calls: it fills tvTitle and tvMsg from this view, and both
        // are null until then.
        ButterKnife.bind(this,view);
        tvTitle.setText(mRedirectModel.getTitle());
        tvMsg.setText(mRedirectModel.getMessage());
        builder.setView(view)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only notifies the listener; AlertDialog closes itself after any of its
                        // buttons is clicked.
                        mListener.OnCancel();
                    }
                }).setPositiveButton(getString(R.string.install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mListener.OnRedirect();
                dismiss();
            }
        });
        return builder.create();
    }

    public interface Listener {
        void OnCancel();
        void OnRedirect();
    }
}
