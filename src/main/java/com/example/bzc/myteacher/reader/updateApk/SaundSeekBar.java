/*
 * A seek bar that draws a movable indicator drawable above its track, with a label inside it
 * showing the current progress. On every draw, onDraw pushes the progress layers down by the
 * indicator's height. It then calls updateProgressBar to resize the progress and pattern layers to
 * the current fraction, lets the base class draw, and finally draws the indicator at the right
 * edge of the filled part. Text appearance comes from styled attributes in the constructor or from
 * the setters. Any setProgress call triggers a redraw, so the indicator follows the value.
 */
package com.example.bzc.myteacher.reader.updateApk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.example.bzc.myteacher.reader.R;

public class SaundSeekBar extends AppCompatSeekBar {

    /**
     * Optional label source; when null, onDraw shows progress/max as a rounded percentage.
     */
    private Formatter mFormatter;
    public interface Formatter {
        String getText(int value);
    }

    private TextPaint mTextPaint;

    /**
     * Drawn above the track; its bounds' width and height set where the label goes and how far the
     * track is pushed down.
     */
    private Drawable mIndicator;

    //偏移量
    private int mOffset = 5;

    /**
     * The paint is first given built-in defaults (white, centred, 10 px, bold); any styled
     * attributes present then override them.
     */
    public SaundSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.density = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10);
        mTextPaint.setFakeBoldText(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SaundProgressBar,
                defStyleAttr,0);
        if(typedArray != null){
            // 索引为 SaundProgressBar 样式中的属性位置
            mTextPaint.setTextSize(typedArray.getDimension(4,10));
            mTextPaint.setColor(typedArray.getColor(0,Color.WHITE));

            // Values 0, 1 and 2 map to left, centre and right; any other value keeps the centred
            // default set above.
            int textAlign = typedArray.getInt(3,1);
            if(textAlign == 0){
                mTextPaint.setTextAlign(Paint.Align.LEFT);
            }else if(textAlign == 1){
                mTextPaint.setTextAlign(Paint.Align.CENTER);
            }else if(textAlign == 2){
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
            }

            // 0 gives plain text, 1 fake bold, and 2 a negative skew for a slanted look; other
            // values keep the bold default.
            int indicator_textStyle =
                    typedArray.getInt(5, 1);
            if(indicator_textStyle == 0){
                mTextPaint.setTextSkewX(0);
                mTextPaint.setFakeBoldText(false);
            }else if(indicator_textStyle == 1){
                mTextPaint.setTextSkewX(0);
                mTextPaint.setFakeBoldText(true);
            }else if(indicator_textStyle == 2){
                mTextPaint.setTextSkewX(-0.25f);
                mTextPaint.setFakeBoldText(false);
            }
            mIndicator = typedArray.getDrawable(2);
            // Called before recycle so a drawable with empty bounds gets its intrinsic size.
            initIndicatorBounds();
            // Replaces the field's initial 5 whenever the attribute array exists, falling back to
            // 0 if the attribute is absent.
            mOffset = (int) typedArray.getDimension(1, 0);
            typedArray.recycle();
        }



    }

    public SaundSeekBar(Context context) {
        this(context,null);
    }

    public SaundSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Sizes the new drawable from its intrinsic dimensions only if its bounds are still empty.
     */
    public void setProgressIndicator(Drawable drawable) {
        mIndicator = drawable;
        initIndicatorBounds();
    }

    public void setTextFormatter(Formatter formatter) {
        this.mFormatter = formatter;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
    }

    public void setTextBold(boolean isBold) {
        mTextPaint.setFakeBoldText(isBold);
    }

    public void setTextAlign(Paint.Align align) {
        mTextPaint.setTextAlign(align);
    }

    /**
     * Replaces the paint object itself, so the text setters called after this act on the new
     * paint.
     */
    public void setPaint(TextPaint paint) {
        mTextPaint = paint;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reads the current bounds instead of the intrinsic size, and returns 0 with no indicator so
     * label placement degrades to the origin.
     */
    private int getIndicatorWidth() {
        if (mIndicator == null) {
            return 0;
        }
        Rect rect = mIndicator.copyBounds();
        return rect.width();
    }

    /**
     * Bounds already set by the caller are kept; only empty bounds are filled from the intrinsic
     * width and height.
     */
    private void initIndicatorBounds() {
        if (mIndicator != null && mIndicator.getBounds().isEmpty()) {
            mIndicator.setBounds(0, 0, mIndicator.getIntrinsicWidth(), mIndicator.getIntrinsicHeight());
        }
    }

    private int getIndicatorHeight() {
        if (mIndicator == null) {
            return 0;
        }
        Rect rect = mIndicator.copyBounds();
        return rect.height();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // This first block shifts the track down so there is room for the indicator above it. Each
        // layer keeps its height and gets its top set to the indicator's height, so the shift does
        // not grow from one frame to the next.
        int progressWidth = 0;
        Drawable currDrawable = getProgressDrawable();

        if (mIndicator != null) {
            if (currDrawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) currDrawable;
                for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                    int layerHeight = layerDrawable.getDrawable(i).getBounds().height();
                    layerDrawable.getDrawable(i).getBounds().top = getIndicatorHeight();
                    layerDrawable.getDrawable(i).getBounds().bottom =
                            layerHeight + getIndicatorHeight();
                }
            } else {
                if (currDrawable != null) {
                    currDrawable.getBounds().top = mIndicator.getIntrinsicHeight();
                    currDrawable.getBounds().bottom
                            = currDrawable.getBounds().height() + getIndicatorHeight();
                }
            }
        }

        // Must run before super.onDraw so the layers are drawn already resized to the current
        // fraction.
        updateProgressBar();
        super.onDraw(canvas);

        if (mIndicator != null) {
            canvas.save();
            if (currDrawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) currDrawable;
                Drawable progressDrawable = layerDrawable.findDrawableByLayerId(R.id.progress);
                if (progressDrawable != null) {
                    // The right edge of the progress layer, which updateProgressBar has just set,
                    // marks where the filled part ends.
                    progressWidth = progressDrawable.getBounds().right;
                } else {
                    float currentProgress = getProgress();
                    // Without a progress layer the width is estimated from the overall right edge
                    // times progress/100.
                    progressWidth = Math.round(currDrawable.getBounds().right * (currentProgress / 100));
                }
            } else {
                if (currDrawable !=  null) {
                    progressWidth = currDrawable.getBounds().right;
                }
            }

            int thumbOffset = getThumbOffset();
            // Integer division: a thumb offset of 10 adds 2 px, and offsets under 4 add nothing.
            canvas.translate(progressWidth + thumbOffset / 4, 0);
            mIndicator.draw(canvas);

            String text = "";
            if (mFormatter != null) {
                text = mFormatter.getText(getProgress());
            } else {
                // For example, progress 30 with max 200 gives scale 0.15 and the label "15%".
                text = Math.round(getScale(getProgress()) * 100) + "%";
            }

            // The baseline sits at the indicator's bottom edge, and x is its middle, so centred
            // text is centred inside the indicator.
            canvas.drawText(text, getIndicatorWidth()/2,
                    getIndicatorHeight(), mTextPaint);
            canvas.restore();
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces onDraw to run again so the indicator and label move with the new value.
        invalidate();
    }

    /**
     * A max of 0 or less yields 0 rather than dividing by zero.
     */
    private float getScale(int progress) {
        int max = getMax();
        float scale = max > 0 ? (float) progress / (float) max : 0;
        return scale;
    }

    /**
     * For example, with a layer width of 400 and scale 0.15, 400*0.15+0.5 = 60.5 truncates to 60,
     * so the progress layer's right edge becomes left+60.
     */
    private void updateProgressBar() {
        Drawable currDrawable = getProgressDrawable();

        if (currDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) currDrawable;
            float scale = getScale(getProgress());
            int maxWidth =
                    layerDrawable.getBounds().right - layerDrawable.getBounds().left;
            Drawable progressDrawable = layerDrawable.findDrawableByLayerId(R.id.progress);
            if (progressDrawable != null) {
                Rect indicatorRect = progressDrawable.getBounds();
                indicatorRect.right =
                        indicatorRect.left + (int) (maxWidth * scale + 0.5f);
                progressDrawable.setBounds(indicatorRect);
            }

            Drawable backgroundDrawable =
                    layerDrawable.findDrawableByLayerId(R.id.pattern);
            if (backgroundDrawable != null) {
                // The pattern layer is inset by one pixel on each side of the progress rect, so
                // 0..60 becomes 1..59. A rect of 0..0 stays 0..0 because neither guard passes.
                if (progressDrawable != null) {
                    Rect progressRect = progressDrawable.copyBounds();
                    int progressLeft = progressRect.left;
                    int progressRight = progressRect.right;
                    progressRect.left =
                            (progressLeft + 1 <= progressRight) ? progressLeft + 1 : progressLeft;
                    progressRect.right =
                            (progressRight > 0) ? progressRect.right - 1 : progressRight;
                    backgroundDrawable.setBounds(progressRect);
                }else {
                    Rect indicatorRect = backgroundDrawable.getBounds();
                    indicatorRect.right =
                            indicatorRect.left + (int) (maxWidth * scale + 0.5f);
                    backgroundDrawable.setBounds(indicatorRect);
                }
            }
        }

    }

    /**
     * 设置seekBar是否可点击
     *
     * @param seekBar
     * @param clickable
     */
    public void setSeekBarClickable(SeekBar seekBar, boolean clickable) {
        if (clickable) {
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setFocusable(true);
        } else {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setFocusable(false);
        }
    }

}
