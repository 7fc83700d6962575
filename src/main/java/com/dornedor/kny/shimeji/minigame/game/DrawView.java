/*
 * A tile-matching board view: a 16 by 8 grid of cards inside a one-cell empty border, drawn from
 * resized bitmaps and cleared in equal pairs. A first touch selects a card; a second touch on an
 * equal card runs a depth-first search through empty cells for a route with at most two turns. On
 * success a worker thread shows the route, clears both cells, shifts a row or column by level and
 * checks for a remaining move. checkDead and suggest run the same search on the copy
 * TmpCardMatrix, and checkDead reshuffles with swap when no pair connects. Cells hold -1 for
 * empty, -2 for a cell on the route being searched, or a card index.
 */
package com.dornedor.kny.shimeji.minigame.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DrawView extends View{
	private final String TAG = getClass().getSimpleName();
	/**
	 * CARD_NO times PIC_COUNT is 32 * 4 = 128, which equals GAME_WIDTH * GAME_HEIGHT = 16 * 8, so
	 * NewGame places every card index exactly four times and fills every inner cell.
	 */
	public final int CARD_NO = 32;
    public final int PIC_COUNT = 4;
	public final int GAME_WIDTH = 16;
	public final int GAME_HEIGHT =8;
	/**
	 * Cell size in pixels; Init scales every card bitmap to it, so it has to be set before Init
	 * runs.
	 */
	public int CARD_SIZE_W = 100, CARD_SIZE_H = 100;
	public int CardX, CardY;
	public int rX[], rY[],rCount; 	// luu duong di
	/**
	 * The route being explored by the recursion, with tCount its length; d holds the step
	 * direction for each entry, and rX/rY/rCount keep the shortest complete route found.
	 */
	public int tX[], tY[], tCount;
	/**
	 * Indexed [y][x] and sized (GAME_HEIGHT + 2) by (GAME_WIDTH + 2); rows and columns 0 and GAME
	 * + 1 stay -1, so a route can run around the outside of the cards.
	 */
	public int[][] CardMatrix;
	public int cardXTest, cardYTest;
	public int[][] TmpCardMatrix;
	public int [] sugesstionPair = new int[4];
	public Direction d[];
	private Bitmap[] CardImages;
	private int[] ImagePath = new int[] {R.drawable.icon_1_1, R.drawable.icon_1_2, R.drawable.icon_1_3, R.drawable.icon_1_4, R.drawable.icon_1_5,
            R.drawable.icon_1_6, R.drawable.icon_1_7, R.drawable.icon_1_8, R.drawable.icon_1_9, R.drawable.icon_1_10,
            R.drawable.icon_1_11, R.drawable.icon_1_12, R.drawable.icon_1_13, R.drawable.icon_1_14,
            R.drawable.icon_1_15, R.drawable.icon_1_16, R.drawable.icon_1_17, R.drawable.icon_1_18, R.drawable.icon_1_19,
            R.drawable.icon_1_20, R.drawable.icon_1_21, R.drawable.icon_1_22, R.drawable.icon_1_23, R.drawable.icon_1_24,
            R.drawable.icon_1_25, R.drawable.icon_1_26, R.drawable.icon_1_27, R.drawable.icon_1_28, R.drawable.icon_1_29,
            R.drawable.icon_1_30, R.drawable.icon_1_31, R.drawable.icon_1_32};
	public Boolean CardSelected;
	public Boolean DrawPath_ = false;
	public int RemainingCount;
	public int TongDiem = 0;
	public int BuocDiChuyen;
	public int dX[] = {1, 0, -1, 0};
	public int dY[] = {0, 1, 0, -1};
	public int CurX, CurY;
	public int Leve = 0;
	private boolean LOCK = false;
	private GameListener mListener;
	//----------Sound---------------
	private MediaPlayer no_, Click, pair, level, no_move;
	public boolean SUGGESTION_ = false;

	/**
	 * The order matters: Init sizes the bitmaps with the card size and allocates the arrays that
	 * NewGame fills.
	 */
	public DrawView(Context context, int size)
	{
		super(context);
		setCardSize(size);
		Init();
		NewGame();
		InitSound(context);
	}


	@Override
	public void onDraw(Canvas canvas) {
		DrawBG(canvas);
		if(DrawPath_)
		{

			DrawPath(canvas);
			
		}
		if(SUGGESTION_)
		{
			DrawSuggestion(canvas);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured size covers the grid plus its border and ignores the parent's specs; with
		// size 100 it is 1800 by 1000 pixels.
		setMeasuredDimension(CARD_SIZE_W * (GAME_WIDTH+ 2), CARD_SIZE_H * (GAME_HEIGHT + 2));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!LOCK)
		{
			if (event.getAction()==MotionEvent.ACTION_DOWN)
			{
				if(!CardSelected)
				{
					Click.start();
				}
				// Integer division maps a pixel to its cell, e.g. x = 350 with size 100 gives
				// column 3; a tap on an empty border cell is dropped by CardClick.
				int x = (int) (event.getX()/CARD_SIZE_W);
				int y = (int) (event.getY()/CARD_SIZE_H);
				if(x>=0 & x<=GAME_WIDTH & y>=0 & y<=GAME_HEIGHT )
				{
					CardClick(x, y);
				}
			
	        }
			
			// Returning true keeps the rest of the gesture coming to this view; while LOCK is set
			// the touch is passed on unhandled.
			return true;
		}else {
			return false;
		}
		
	}

	/**
	 * Scales by newWidth / width on each axis; a 200 by 200 source resized to 100 by 100 gets
	 * factors 0.5 and 0.5.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;
	    LogUtil.d(TAG,width+" "+height+" "+ scaleWidth+" "+scaleHeight);
	    // CREATE A MATRIX FOR THE MANIPULATION
	    Matrix matrix = new Matrix();
	    // RESIZE THE BIT MAP
	    matrix.postScale(scaleWidth, scaleHeight);

	    // "RECREATE" THE NEW BITMAP
	    Bitmap resizedBitmap = Bitmap.createBitmap(
	        bm, 0, 0, width, height, matrix, false);
	    // The source bitmap is recycled, so callers must not use bm after this returns. At scale 1
	    // createBitmap hands back bm itself, which must then stay.
	    if (resizedBitmap != bm) {
	        bm.recycle();
	    }
	    return resizedBitmap;
	}

	private void DrawBG(Canvas canvas)
	{
		
		canvas.drawColor(Color.parseColor("#F1F1F1"));
		
		for (int y = 0; y <= GAME_HEIGHT + 1; y++) {
			for (int x = 0; x <= GAME_WIDTH + 1; x++) {

				int left = CARD_SIZE_W * x;
				int top = CARD_SIZE_H * y;
				int right = left + CARD_SIZE_W;
				int bottom = top + CARD_SIZE_H;


				// Empty cells are filled with the default FILL style, while card cells get only a
				// stroked outline with the image on top.
				if(CardMatrix[y][x] == -1){
					Paint paint = new Paint();
					paint.setColor(Color.parseColor("#000000"));
					paint.setStrokeWidth(2f);
					canvas.drawRect(left, top, right, bottom, paint);
				}else{
					Paint paint = new Paint();
					Bitmap bitmap = CardImages[CardMatrix[y][x]];
					paint.setStrokeWidth(2f);
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.parseColor("#e2cb2f"));
					canvas.drawRect(left, top, right, bottom, paint);
					// The bitmap is placed one pixel inside the cell so the 2-pixel outline stays
					// visible around it.
					left += 1;
					top += 1;
					canvas.drawBitmap(bitmap, left, top, null);
				}
			}
		}
		// Drawn after the grid so the thick selection frame sits over the card image.
		if (CardSelected) {
			int left = CARD_SIZE_W * CardX;
			int top = CARD_SIZE_H * CardY;
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(6);
			canvas.drawRect(left, top, left+CARD_SIZE_W, top+CARD_SIZE_H, paint);
		}

	}
	
	public void DrawSuggestion(Canvas canvas)
	{
		
		if(SUGGESTION_)
		{
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(8);
			int left = CARD_SIZE_W *sugesstionPair[0];
			int top = CARD_SIZE_H * sugesstionPair[1];
			canvas.drawRect(left, top, left+CARD_SIZE_W, top+CARD_SIZE_H, paint);
			paint = new Paint();
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(8);
			left = CARD_SIZE_W *sugesstionPair[2];
			top = CARD_SIZE_H * sugesstionPair[3];
			canvas.drawRect(left, top, left+CARD_SIZE_W, top+CARD_SIZE_H, paint);
		
			
		}else
		{
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			int left = CARD_SIZE_W *sugesstionPair[0];
			int top = CARD_SIZE_H * sugesstionPair[1];
			canvas.drawRect(left, top, left+CARD_SIZE_W, top+CARD_SIZE_H, paint);
			paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			left = CARD_SIZE_W *sugesstionPair[2];
			top = CARD_SIZE_H * sugesstionPair[3];
			canvas.drawRect(left, top, left+CARD_SIZE_W, top+CARD_SIZE_H, paint);
		}
		
	}
	
	
	/**
	 * The route starts at the cell tapped second, where FindRoute begins, and ends at the selected
	 * cell; segments join cell centres, so with size 100 cell (3, 2) is at (350, 250).
	 */
	public void DrawPath(Canvas canvas) 
	{
	    int offsetX = CARD_SIZE_W / 2;
	    int offsetY = CARD_SIZE_H / 2;
	    Paint paint = new Paint();
	    paint.setColor(Color.RED);
	    paint.setStrokeWidth(6);
	    int startX = rX[0]*CARD_SIZE_W+offsetX;
	    int startY = rY[0]*CARD_SIZE_H+offsetY;
	    int endX, endY;
	    for (int i = 1; i < rCount; i++) {
	        endX = rX[i]*CARD_SIZE_W+offsetX;
	        endY = rY[i]*CARD_SIZE_H+offsetY;
	        canvas.drawLine(startX, startY, endX, endY, paint);
	        startX = endX;
	        startY = endY;
	    }
	    int left = CARD_SIZE_W * rX[0];
		int top = CARD_SIZE_H * rY[0];
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		canvas.drawRect(left, top, left+CARD_SIZE_W, top+CARD_SIZE_H, paint);
	}
	
	/**
	 * Rejection sampling: a random index is drawn again until its remaining count is non-zero, so
	 * the counts fall to zero together as the last cells fill.
	 */
	public void NewGame() 
	{
		int cardCount[] = new int[CARD_NO];
		for (int i = 0; i < CARD_NO; i++) 
		{
			cardCount[i] = PIC_COUNT;
		}
		
		Random rand = new Random();
		for (int y = 0; y <= GAME_HEIGHT + 1; y++) {
			for (int x = 0; x <= GAME_WIDTH + 1; x++) {
				CardMatrix[y][x] = -1;
			}
		}
		for (int y = 1; y <= GAME_HEIGHT; y++) 
		{
			for (int x = 1; x <= GAME_WIDTH; x++) 
			{
			    int c;
			    do {
			        c = rand.nextInt(CARD_NO);
			    } while (cardCount[c] == 0);
			    CardMatrix[y][x] = c;
			    cardCount[c]--;
			}
		}

		// 16 * 8 = 128 cards; the worker thread subtracts 2 per removed pair and starts the next
		// game at zero.
		RemainingCount = GAME_WIDTH * GAME_HEIGHT;
		if (mListener != null) {
			mListener.onNewGame(Leve);
		}
		// CardSelected is a Boolean object that onTouchEvent unboxes, so it has to be set here
		// before the first touch.
		CardSelected = false;
	}
	
	/**
	 * Same search as FindRoute, but over TmpCardMatrix and toward cardXTest/cardYTest, so the
	 * board that is drawn is never marked.
	 */
	private void FindRouteTest(int X, int Y, Direction Dir)
	{
		if (X < 0 || X > GAME_WIDTH + 1 || Y < 0 || Y > GAME_HEIGHT + 1)
			return;
		if (TmpCardMatrix[Y][X] != -1)
			return;
		tX[tCount] = X;
		tY[tCount] = Y;
		d[tCount] = Dir;
		// The turn count is taken before tCount grows, so a step that would make a third turn is
		// rejected before its cell is marked.
		if (CountTurn(d, tCount + 1) > 2)
			return;
		tCount++;
		// Marking the cell -2 keeps the current route from looping back through it; the two lines
		// at the end restore -1 when backtracking.
		TmpCardMatrix[Y][X] = -2;
		
		if (X == cardXTest && Y == cardYTest)
		{
			// Every route is explored, and only a strictly shorter one replaces the stored route.
			if (tCount < rCount) 
			{
				rCount = tCount;

				for (int k = 0; k < tCount; k++) {
					rX[k] = tX[k];
					rY[k] = tY[k];
				}
			}

		} else 
		{
			FindRouteTest(X - 1, Y, Direction.Left);	// Tiep tuc tim quanh no
			FindRouteTest(X + 1, Y, Direction.Right);
			FindRouteTest(X, Y - 1, Direction.Up);
			FindRouteTest(X, Y + 1, Direction.Down);
		}
		
		tCount--;
		TmpCardMatrix[Y][X] = -1;
		
	}

	/**
	 * Searches from (X, Y) through -1 cells toward (CardX, CardY); the caller sets both end cells
	 * to -1 first so the search may enter them. rCount stays Integer.MAX_VALUE when no route with
	 * two or fewer turns exists.
	 */
	private void FindRoute(int X, int Y, Direction Dir)
	{
		if (X < 0 || X > GAME_WIDTH + 1 || Y < 0 || Y > GAME_HEIGHT + 1)
			return;
		if (CardMatrix[Y][X] != -1)
			return;
		tX[tCount] = X;
		tY[tCount] = Y;
		d[tCount] = Dir;
		if (CountTurn(d, tCount + 1) > 2)
			return;
		tCount++;
		CardMatrix[Y][X] = -2;
		
		if (X == CardX && Y == CardY)
		{
			if (tCount < rCount) 
			{
				rCount = tCount;
				for (int k = 0; k < tCount; k++) {
					rX[k] = tX[k];
					rY[k] = tY[k];
				}
			}

		} else 
		{
			FindRoute(X - 1, Y, Direction.Left);	// Tiep tuc tim quanh no
			FindRoute(X + 1, Y, Direction.Right);
			FindRoute(X, Y - 1, Direction.Up);
			FindRoute(X, Y + 1, Direction.Down);
		}
		
		tCount--;
		CardMatrix[Y][X] = -1;
		
	}

	/**
	 * d[0] is Direction.None for the start cell, so comparison begins at d[1] against d[2]; for
	 * None, Right, Right, Down, Down, Left the result is 2 turns.
	 */
	private int CountTurn(Direction[] d, int count) {
	    if (count < 3)
	        return 0;
	    int res = 0;
	    
	    for (int i = 2; i < count; i++)
	        if (d[i - 1] != d[i])
	            res++;
	    return res;
	}

	/**
	 * X and Y must be within the array bounds; onTouchEvent allows 0 to GAME_WIDTH and 0 to
	 * GAME_HEIGHT.
	 */
	private void CardClick(int X, int Y)
	{
		int tmp;
		if(CardMatrix[Y][X]==-1)
			return;
		if(!CardSelected)	// Neu chua co the bai o trang thai Selected
		{
			CardSelected = true;
			CardX = X;
			CardY = Y;
			invalidate();
			
		}else // Neu da co the o trang thai Selected
		{
			
			if(X == CardX && Y == CardY)	// Tai vi tri cu (da chon)
				return;
			if(CardMatrix[Y][X] == CardMatrix[CardY][CardX])
			{
				tmp = CardMatrix[Y][X];
				// Both ends are emptied only for the search and restored right after, so the cards
				// stay visible until the worker thread removes them.
				CardMatrix[Y][X] = -1;
				CardMatrix[CardY][CardX] = -1;
				rCount = Integer.MAX_VALUE;
				tCount = 0;
				// tCount starts at 0 and rCount at Integer.MAX_VALUE, so any route found replaces
				// the sentinel.
				FindRoute(X, Y, Direction.None);
				CardMatrix[CardY][CardX] = CardMatrix[Y][X] = tmp;
				if (rCount == Integer.MAX_VALUE) 
				{
					// Khong tim thay duong di
					CardSelected = false;
					no_.start();
					invalidate();
				} else {
					pair.start();
					// Each cleared pair adds 100 to the score, and the listener is told on the UI
					// thread.
					TongDiem += 100;
					if (mListener != null) {
						mListener.onScore(TongDiem);
					}
					CurX = X;
					CurY = Y;
						
					// Shows the path for 300 ms and then removes the pair. The cells are read from
					// CurX/CurY and CardX/CardY, so those fields must not change until the thread
					// ends. LOCK makes touches fall through meanwhile, from before the thread starts.
					LOCK = true;
					new Thread(new Runnable() {
				        @Override
				        public void run() {
				        	// These lines run on the worker thread, so the redraw is requested
				        	// with postInvalidate rather than invalidate.
				        	DrawPath_ = true;
					        postInvalidate();                
					        try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					        DrawPath_ = false;
					        CardMatrix[CurY][CurX] = -1;
					        CardMatrix[CardY][CardX] = -1;
					        // The shift depends on the level: for example level 5 gives 5 % 4 = 1,
					        // so the row of the selected cell moves with Left.
					        switch (Leve % 4) {
							case 0:
								break;
							case 1:
								Left();
								break;
							case 2:
								Right();
								break;
							case 3:
								Top();
								break;
							case 4:
								Bottom();
								break;
							default:
								break;
							}
					        // The count drops only after the shift, and when it reaches zero the
					        // level goes up and a new board is dealt on this thread.
					        RemainingCount -= 2;
					        CardSelected = false;
					        if(RemainingCount ==0)
					        {
					        	level.start();
					        	Leve++;
					        	NewGame();
					        	
					        }
					        postInvalidate();
					        // Runs after the redraw request, so a board with no remaining move is
					        // reshuffled before touches are enabled again.
					        checkDead();
					        LOCK = false;
				        }
				        
				    }).start();
						
				}
					
			}else
			{
				CardSelected = false;
				no_.start();
				invalidate();
			}
			// A second tap on another card hides a suggestion, whether the pair matched or not.
			SUGGESTION_ = false;
		}
			
	}
	
	
/**
 * Checks every ordered pair of equal cards and stops at the first one with a route. The pair is
 * stored in sugesstionPair as x1, y1, x2, y2. When no pair is found, the remaining cards are
 * shuffled until one is, and false is returned.
 */
public boolean checkDead() 
{
	// Works on a copy so the -2 marks and the emptied ends never show on the board that is drawn.
	copyCardMatrix();
	logMatrix();
    for (int y = 1; y <= GAME_HEIGHT; y++) 
	{
        for (int x = 1; x <= GAME_WIDTH; x++) 
        {
            cardYTest=y;
            cardXTest=x;
            LogUtil.d(TAG,"x_y_m_n_1: "+y +"_"+x+" "+ TmpCardMatrix[cardYTest][cardXTest]);
            // Empty cells are skipped; a pair is tried from both ends, since every card is
            // compared with every other card.
            if (TmpCardMatrix[y][x] != -1) {
                for (int i = 1; i <= GAME_HEIGHT; i++) 
                {
                    for (int j = 1; j <= GAME_WIDTH; j++) 
                    {
                    	LogUtil.d(TAG,"x_y_m_n_2: "+TmpCardMatrix[cardYTest][cardXTest] +" "+TmpCardMatrix[i][j] +" "+y +"_"+x+" "+ i+" "+j );
                    	
                    	if(i==y && j==x)
                    		continue;
                    	
                        if (TmpCardMatrix[i][j] == TmpCardMatrix[cardYTest][cardXTest]) {
                         
                        	LogUtil.d(TAG,"x_y_m_n_3: "+TmpCardMatrix[cardYTest][cardXTest] +" "+y +"_"+x+" "+ i+" "+j );
                            int tmp = TmpCardMatrix[i][j];
                            TmpCardMatrix[cardYTest][cardXTest] = TmpCardMatrix[i][j] = -1;
                            rCount = Integer.MAX_VALUE;
                            tCount = 0;
                            // The search starts at the partner (j, i) and ends at (cardXTest,
                            // cardYTest), with both cells set to -1 just before.
                            FindRouteTest(j, i, Direction.None);
                            TmpCardMatrix[cardYTest][cardXTest] = TmpCardMatrix[i][j] = tmp;
                            if (rCount != Integer.MAX_VALUE) 
                            {
                            	sugesstionPair[1] = y;
                                sugesstionPair[0] = x;
                                sugesstionPair[3] = i;
                                sugesstionPair[2] = j;
                                LogUtil.d(TAG,"timthayduongdi");
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }
	LogUtil.d(TAG,"DEAD!!!!!!!!");
	swap();
	// A reshuffle may leave no pair either: it is checked (and reshuffled) again.
	checkDead();
    return false;
}

/**
 * Closes the gap in row CardY from the right: cells CardX to GAME_WIDTH each take their right
 * neighbour, and the last takes the empty border value -1.
 */
public void Left()
{
	for (int x = CardX; x <= GAME_WIDTH; x++)
	{
		CardMatrix[CardY][x] =CardMatrix[CardY][x + 1];
	}
}
/**
 * Cells CardX down to 1 of row CardY take their left neighbour, so cards on the left slide right
 * and column 1 receives the border value -1.
 */
public void Right()
{
	for (int x = CardX; x >= 1; x--)
		CardMatrix[CardY][x] =	CardMatrix[CardY][x -1];
}
/**
 * In column CardX, cells CardY up to 1 take the value above them, pulling cards down and leaving
 * row 1 with the border value -1.
 */
public void Top()
{
 for (int y = CardY; y >= 1; y--)
 {
	 CardMatrix[y][CardX] = CardMatrix[y - 1][CardX];
 }

}
/**
 * In column CardX, cells CardY to GAME_HEIGHT take the value below them, pulling cards up and
 * leaving row GAME_HEIGHT with the border value -1.
 */
public void Bottom()
{
 for (int y = CardY; y <= GAME_HEIGHT; y++)
 {
	 CardMatrix[y][CardX] = CardMatrix[y + 1][CardX];
 }

 }
 
/**
 * Same scan as checkDead, but a found pair is highlighted through SUGGESTION_ and the board is not
 * reshuffled when none exists.
 */
public boolean suggest()
{
	copyCardMatrix();
	logMatrix();
    for (int y = 1; y <= GAME_HEIGHT; y++) 
	{
        for (int x = 1; x <= GAME_WIDTH; x++) 
        {
            cardYTest=y;
            cardXTest=x;
            LogUtil.d(TAG,"x_y_m_n_1: "+y +"_"+x+" "+ TmpCardMatrix[cardYTest][cardXTest]);
            if (TmpCardMatrix[y][x] != -1) {
                for (int i = 1; i <= GAME_HEIGHT; i++) 
                {
                    for (int j = 1; j <= GAME_WIDTH; j++) 
                    {
                    	LogUtil.d(TAG,"x_y_m_n_2: "+TmpCardMatrix[cardYTest][cardXTest] +" "+TmpCardMatrix[i][j] +" "+y +"_"+x+" "+ i+" "+j );
                    	
                    	if(i==y && j==x)
                    		continue;
                    	
                        if (TmpCardMatrix[i][j] == TmpCardMatrix[cardYTest][cardXTest]) {
                         
                        	LogUtil.d(TAG,"x_y_m_n_3: "+TmpCardMatrix[cardYTest][cardXTest] +" "+y +"_"+x+" "+ i+" "+j );
                            int tmp = TmpCardMatrix[i][j];
                            TmpCardMatrix[cardYTest][cardXTest] = TmpCardMatrix[i][j] = -1;
                            rCount = Integer.MAX_VALUE;
                            tCount = 0;
                            FindRouteTest(j, i, Direction.None);
                            TmpCardMatrix[cardYTest][cardXTest] = TmpCardMatrix[i][j] = tmp;
                            if (rCount != Integer.MAX_VALUE) 
                            {
                            	sugesstionPair[1] = y;
                                sugesstionPair[0] = x;
                                sugesstionPair[3] = i;
                                sugesstionPair[2] = j;
                                LogUtil.d(TAG,"timthayduongdi");
                            	SUGGESTION_=true;
                            	invalidate();
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }
	LogUtil.d(TAG,"kotimthayduongdi");
	SUGGESTION_=false;
	return false;
}

/**
 * Only card cells are collected and written back, so the empty cells stay where they were and the
 * count of each card is kept.
 */
public void swap()
{
	ArrayList<Integer> arrayList = new ArrayList<Integer>();
    for (int y = 1; y <= GAME_HEIGHT; y++)
        for (int x = 1; x <= GAME_WIDTH; x++)
        {
            if (CardMatrix[y][x] >= 0)
                arrayList.add(CardMatrix[y][x]);
        }
    Collections.shuffle(arrayList);
    for (int y = 1; y <= GAME_HEIGHT; y++)
    {
        for (int x = 1; x <= GAME_WIDTH; x++)
        {
            if (CardMatrix[y][x] >= 0)
                CardMatrix[y][x] = arrayList.remove(0);
        }
    }
    // checkDead calls this on the removal thread too, so the redraw is posted.
    postInvalidate();
}
 

	private void InitSound(Context context)
	{
		// One player per sound, created once and reused with start for each event.
		no_ = MediaPlayer.create(context,R.raw.no);
		Click = MediaPlayer.create(context,R.raw.click);
		pair = MediaPlayer.create(context,R.raw.pair);
		level = MediaPlayer.create(context,R.raw.level);
		no_move = MediaPlayer.create(context,R.raw.no_move);

	}

	/** The board leaves with its screen, and its sounds with it. */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Released here, so a sound started after detaching would need the players created again.
		no_.release();
		Click.release();
		pair.release();
		level.release();
		no_move.release();
	}
	private void Init()
	{
		// Level and score continue from the values held by GameManager rather than starting from
		// zero.
		Leve = GameManager.getInstance().getLevel();
		TongDiem = GameManager.getInstance().getScore();
		CardImages = new Bitmap[CARD_NO];
		for (int i = 0; i < CARD_NO; i++) {
			CardImages[i] =getResizedBitmap( BitmapFactory.decodeResource(getResources(), ImagePath[i]),CARD_SIZE_W,CARD_SIZE_H);
		}
		CardMatrix = new int[GAME_HEIGHT+2][GAME_WIDTH+2];
		TmpCardMatrix = new int[GAME_HEIGHT+2][GAME_WIDTH+2];
		// A route cannot visit a cell twice, so 10 * 18 = 180 entries is its longest possible
		// length.
		rX = new int[(GAME_HEIGHT + 2) * (GAME_WIDTH + 2)];
		rY= new int[(GAME_HEIGHT + 2) * (GAME_WIDTH + 2)];
		tX = new int[(GAME_HEIGHT + 2) * (GAME_WIDTH + 2)];
		tY= new int[(GAME_HEIGHT + 2) * (GAME_WIDTH + 2)];
		d = new Direction[(GAME_HEIGHT + 2) * (GAME_WIDTH + 2)];

	}
	
	
	
	private void copyCardMatrix()
	{
		// Copies every cell including the border, since the search needs the -1 border to route
		// around the edge.
		for (int y = 0; y < GAME_HEIGHT + 2; y++) 
		{
			for (int x = 0; x < GAME_WIDTH + 2; x++) 
			{
				
				TmpCardMatrix[y][x] = CardMatrix[y][x];
				
				 
			}
		}
	}
	private void logMatrix() {
	    LogUtil.d(TAG, "log_matrix");
	    StringBuilder mat = new StringBuilder();
	    // Logs TmpCardMatrix, not the board, so it shows the state copyCardMatrix has just taken.
	    for (int y = 0; y < GAME_HEIGHT + 2; y++) {
	        for (int x = 0; x < GAME_WIDTH + 2; x++) {
	            mat.append(" " + TmpCardMatrix[y][x]);
	        }
	        mat.append("\n");
	    }
	    LogUtil.d(TAG, "log_matrix:\n "+ mat.toString());
	}


	public int getRemainingCount() {
		return RemainingCount;
	}

	/**
	 * Returns the array itself, so changes made by the caller reach the board directly.
	 */
	public int[][] getCardMatrix() {
		return CardMatrix;
	}

	public void setCardSize(int size) {
		CARD_SIZE_W = size;
        CARD_SIZE_H = size;
	}

	/**
	 * Expects a (GAME_HEIGHT + 2) by (GAME_WIDTH + 2) array; RemainingCount becomes the number of
	 * cells holding a card index, and invalidate needs the UI thread.
	 */
	public void setMatrix(int matrix[][]) {
		int count = 0;
		for (int y = 0; y < GAME_HEIGHT + 2; y++) {
			for (int x = 0; x < GAME_WIDTH + 2; x++) {
				this.CardMatrix[y][x] = matrix[y][x];
				if (matrix[y][x] >= 0) count++;
			}
		}
		RemainingCount = count;
		invalidate();
	}

	public void setGameListener(GameListener listener) {
		mListener = listener;
	}

    public void runCountTime() {

    }


	public class Node
	{
	        public int x, y;
	        public int Level;
	        public Node(int x, int y, int lv)
	        {
	            this.x = x;
	            this.y = y;
	            this.Level = lv;
	        }
	}

	/**
	 * onNewGame can be called from the constructor, the UI thread or the removal thread, since
	 * NewGame runs in all three places.
	 */
	public interface GameListener {
		void onScore(int score);
		void onNewGame(int level);
	}
	
}
