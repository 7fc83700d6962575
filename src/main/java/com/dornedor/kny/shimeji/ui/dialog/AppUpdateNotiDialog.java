/*
 * Shows an alert dialog about an app update, with the title and message taken from an UpdateModel.
 * A Listener hears when the user picks the update button. The model and listener come only through
 * the two-argument constructor. onCreateDialog inflates the layout, binds the text views through
 * ButterKnife and fills them. It then adds cancel and update-now buttons, and each one closes the
 * dialog.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.server.config.update.UpdateModel;

/**
 * Show simple dialog to promt for update
 */

public class AppUpdateNotiDialog extends DialogFragment {

    @BindView(R.id.text_content)
    public TextView tvMsg;
    @BindView(R.id.text_title)
    public TextView tvTitle;
    private UpdateModel mUpdateModel;
    private Listener mListener;

    public interface Listener {
        void OnUpdateNow();
    }

    public AppUpdateNotiDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built again by the system (screen turned, process restored) without its model and
        // listener: it goes, and its screen shows a new one.
        if (mListener == null) {
            dismiss();
            // onCreateDialog must not return null, so a plain dialog is still returned while the
            // dismiss above removes it.
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogBG);
        View dialog_view = getActivity().getLayoutInflater().inflate(R.layout.dialog_app_update_noti, null);
        // Binding has to happen before the text is set below, because tvTitle and tvMsg are null
        // until then.
        ButterKnife.bind(this, dialog_view);

        // Init dialog view
        tvTitle.setText(mUpdateModel.getTitle());
        // Only the listener is checked above, so the caller has to pass a non-null model along
        // with it.
        tvMsg.setText(mUpdateModel.getMessage());


        builder.setView(dialog_view)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUpdateNotiDialog.this.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener runs before the dismiss, so the caller is told of the
                        // choice while the dialog is still shown.
                        mListener.OnUpdateNow();
                        AppUpdateNotiDialog.this.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * The empty constructor leaves both fields null, and onCreateDialog takes that as a dialog the
     * system built again.
     */
    public AppUpdateNotiDialog(UpdateModel updateModel, Listener listener) {
        this.mUpdateModel = updateModel;
        this.mListener = listener;
    }
}
