/*
 * An image view whose measured height is forced to equal its measured width, so it lays out as a
 * square whatever height its layout asks for.
 */
package com.zalnetro.snakeandladder;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseImageView;

public   class SquareImageView extends BaseImageView {


    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so that getMeasuredWidth holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // height follows the measured width to keep the view square
        setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
