/*
 * An EditText that shows a clear icon in its right compound drawable slot while it has focus and
 * text, and empties itself when a tap is released on that icon. The view is its own focus listener
 * and text watcher. Focus changes, text changes and touches all go through setClearIconState,
 * which picks no icon, the normal icon or the pressed variant. The icon doubles as the hit test,
 * because isTouchOnClearIcon reports no hit when the slot is empty.
 */
package com.teltedor.ijiajia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.teltedor.ijiajia.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;
    private Drawable clearIconHover;
    /**
     * Mirrors the focus state reported to onFocusChange; onTextChanged reads it.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initIcons();
    }

    private void initIcons() {
        // A right drawable set in the layout takes priority over the default icon; the pressed
        // variant always comes from resources.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.ic_delete);
        }
        if (clearIconHover == null) {
            clearIconHover = getResources().getDrawable(R.mipmap.ic_delete_hover);
        }

        // Bounds are set here because setCompoundDrawables uses each drawable's bounds as they
        // are.
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (clearIconHover != null) {
            clearIconHover.setBounds(0, 0, clearIconHover.getIntrinsicWidth(), clearIconHover.getIntrinsicHeight());
        }

        // The icon starts hidden, even for text set in the layout, until focus arrives.
        setClearIconState(false, false);

        // A view holds one focus listener, so a listener set later by a caller replaces this one
        // and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 触摸事件处理
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isFocused()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The pressed icon appears only when the press starts on the icon of a
                    // non-empty field.
                    if (isTouchOnClearIcon(event) && getText().length() > 0) {
                        setClearIconState(true, true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (getText().length() > 0) {
                        setClearIconState(true, false);
                    }
                    // Only a release on the icon clears; a cancel is no tap. setText("") fires
                    // onTextChanged, which hides the icon again.
                    if (event.getAction() == MotionEvent.ACTION_UP && isTouchOnClearIcon(event)) {
                        setText("");
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchOnClearIcon(MotionEvent event) {
        Drawable rightClearIcon = getCompoundDrawables()[2];
        if (rightClearIcon == null) {
            return false;
        }
        int touchX = (int) event.getX();
        // The icon occupies the strip between the total right padding, which includes the drawable
        // and its padding, and the plain right padding; e.g. width 300, paddingRight 10 and total
        // right padding 50 accept touches with x strictly between 250 and 290.
        int clearIconRight = getWidth() - getPaddingRight();
        int clearIconLeft = getWidth() - getTotalPaddingRight();
        if (touchX < clearIconRight && touchX > clearIconLeft) {
            return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconState(getText().length() > 0, false);
        } else {
            setClearIconState(false, false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     *
     * @param hasText 是否输入文本
     */
    protected void setClearIconState(boolean hasText, boolean isTouchIn) {
        Drawable rightIcon = null;
        // No text means no icon, pressed or not; with text, the pressed variant shows while
        // touched and the normal icon otherwise.
        if (isTouchIn) {
            if (hasText) {// 是否获得焦点且输入文本
                rightIcon = clearIconHover;
            }
        } else {
            if (hasText) {// 是否获得焦点且输入文本
                rightIcon = clearIcon;
            }
        }
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a focused field shows the icon, so text set while unfocused leaves it hidden.
        if (focused) {
            setClearIconState(s.length() > 0, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
