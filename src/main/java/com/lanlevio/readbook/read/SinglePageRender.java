package com.lanlevio.readbook.read;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.eschao.android.widget.pageflip.Page;
import com.eschao.android.widget.pageflip.PageFlip;
import com.eschao.android.widget.pageflip.PageFlipState;

/**
 * 单页渲染类，单页渲染类只是渲染和绘制单本书页面的内容
 * */

public class SinglePageRender extends PageRender {

    /**
     * Constructor
     *
     * @param context
     * @param pageFlip
     * @param handler
     * @param command
     */

    public SinglePageRender(Context context, PageFlip pageFlip,
                            Handler handler, int command) {
        super(context, pageFlip, handler, command);
    }
    /**
     * Notify render to draw a frame for flipping animation
     */

    @Override
    public void onDrawFrame() {
        // Runs once per frame; textures freed by earlier flips are released first so new page
        // textures can be set.
        mPageFlip.deleteUnusedTextures();
        // get first page content which is showing on screen
        Page page = mPageFlip.getFirstPage();

        // 0: dragged page, 1: animated page, 2: stable page
        if (mDrawCommand == 0
                || mDrawCommand == 1) {
            // specify which page texture will be used when flip page, either
            // tear down the first page, or fold second page up
            if (mPageFlip.getFlipState() == PageFlipState.FORWARD_FLIP) {
                // first check second page whether its texture is set
                if (!page.isSecondTextureSet()) {
                    // A forward flip draws the next page without changing mPageNo; the counter
                    // only advances in onEndedDrawing when the flip ends forward.
                    drawPage(mPageNo + 1);
                    page.setSecondTexture(mBitmap);
                }
            } else {
                if (!page.isFirstTextureSet()) {
                    // A backward flip moves mPageNo back here, before the flip ends, and then
                    // draws that page into the first texture.
                    drawPage(--mPageNo);
                    page.setFirstTexture(mBitmap);
                }
            }

            // draw flip frame
            mPageFlip.drawFlipFrame();
        } else if (mDrawCommand == 2) {
            // first check first texture whether it is set
            if (!page.isFirstTextureSet() || isRefresh) {
                // The flag is cleared before drawing, so one refresh request redraws the stable
                // page only once.
                isRefresh=false;
                drawPage(mPageNo);
                page.setFirstTexture(mBitmap);
            }

            // draw page frame
            mPageFlip.drawPageFrame();

        }

        //  stop rendering and tell uper layer that rendering is completed
        Message msg = Message.obtain();
        msg.what = 1;
        // arg1 reports which draw command (0, 1 or 2) produced this frame.
        msg.arg1 = mDrawCommand;
        mHandler.sendMessage(msg);
    }
    /**
     * Notify render A callback method when surface changed Good place to do
     * initialization for render surface
     *
     * @param width
     *            surface view width
     * @param height
     *            surface view height
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        // release previous background bitmap
        if (mBackgroundBitmap != null) {
            // Both bitmaps are sized to the old surface, so they are recycled before new ones are
            // made at the new size.
            mBackgroundBitmap.recycle();
        }

        if (mBitmap != null) {
            mBitmap.recycle();
        }

        // get page size
        Page page = mPageFlip.getFirstPage();

        // create bitmap, here page must be a single page
        mBitmap = Bitmap.createBitmap((int) page.width(), (int) page.height(),
                Bitmap.Config.ARGB_8888);
        // drawPage takes its width and height from mCanvas, so the canvas must be rebound to the
        // new bitmap.
        mCanvas.setBitmap(mBitmap);
    }
    /** {@inheritDoc} */
    @Override
    public boolean onEndedDrawing(int command) {
        // Only command 1 is handled. While the animation runs it keeps drawing animated frames.
        // Once it stops, it switches to the stable page (2).
        if (command == 1) {

            if (mPageFlip.animating()) {

                mDrawCommand = 1;
                return true;
            }

            // get first page and update its first texture when forward
            // flipping
            PageFlipState flipState = mPageFlip.getFlipState();
            if (flipState == PageFlipState.END_WITH_BACKWARD) {
                // nothing to update, the page number was already moved back
            } else if (flipState == PageFlipState.END_WITH_FORWARD) {
                // update first page first texture
                mPageFlip.getFirstPage().setFirstTextureWithSecond();
                // The second texture already holds page mPageNo + 1. It is copied into the first
                // slot and the counter advanced, so no redraw is needed.
                mPageNo++;
            }
            mDrawCommand = 2;
            return true;
        }
        return false;
    }

    /**
     * draw a page content
     *
     * @param pageNo
     */
    private void drawPage(int pageNo) {
        Log.e("Cml","drawPage");

        int w = mCanvas.getWidth();
        int h = mCanvas.getHeight();

        // Text width leaves canvasTranslateX of padding on each side. For example, a 1080 px
        // canvas with 40 px padding gives 1000 px.
        int viewWidth=w-canvasTranslateX*2;

        mCanvas.drawColor(Color.parseColor(backgroundColor));

        Paint bitPaint = new Paint();
        bitPaint.setFilterBitmap(true);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor(textViewColor));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        LoadContentTask mLoadContentTask=LoadContentTask.get((Activity)mContext);

        // Page numbers here count from 1, while the content lookup takes a 0-based index.
        String showString=mLoadContentTask.getChapterContent(this,pageNo-1,textPaint,viewWidth,rowSpace,baseSpace);

        StaticLayout layout=new StaticLayout(showString,textPaint,viewWidth, Layout.Alignment.ALIGN_NORMAL,rowSpace,baseSpace,false);

        // This is reset on every draw, so canFlipForward holds for any mPageNo below
        // Integer.MAX_VALUE.
        MAX_PAGES=Integer.MAX_VALUE;

        layout.draw(mCanvas);

    }
    @Override
    public boolean canFlipForward() {
        // check if it is the last page
        return  mPageNo < MAX_PAGES;
    }

    @Override
    public boolean canFlipBackward() {
        // check if it is the first page
        if(  mPageNo > 1){
            // This check also has a side effect. From page 2 on, the current texture moves to the
            // second slot so the first slot can take the previous page in onDrawFrame.
            mPageFlip.getFirstPage().setSecondTextureWithFirst();
            return true;
        }
       return false;
    }
}
