/*
 * Text view that keeps the full text and shows a copy cut at a word boundary with an ellipsis when
 * it would need more than maxLines lines at the current width. setText stores the raw text and
 * displays the shortened form, and onSizeChanged re-runs this for the new width. Truncation needs
 * both a positive content width and a positive maxLines; otherwise the text shows as given.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

public class TruncationTextView extends TextView {

    /**
     * Raw text before shortening; onSizeChanged uses it so an earlier cut is never cut again.
     */
    private CharSequence text;
    /**
     * Stays 0 until setMaxLines runs, and 0 turns truncation off.
     */
    private int maxLines;

    public TruncationTextView(Context context) {
        super(context);
    }

    public TruncationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TruncationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        super.setText(ellipsize(text), type);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setText(CharSequence) goes through the overridden two-argument setText, so the stored
        // text is measured again against the new width.
        setText(text);
    }

    private CharSequence ellipsize(CharSequence text) {
        if (text != null) {
            int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (availableWidth > 0 && maxLines > 0) {
                Layout newLayout = buildLayout(text, availableWidth);
                // The layout has no line limit, so its line count is what the whole text would
                // need.
                if (newLayout.getLineCount() > maxLines) {
                    int truncationIndex = computeTruncateIndex(newLayout, text, maxLines - 1, availableWidth);
                    // cut at the last space before the truncation point
                    int spaceIndex = -1;
                    // Searches back from the cut for a space and never checks index 0; example: a
                    // cut at 42 with a space at 38 gives text[0, 38) plus the ellipsis.
                    for (int charIndex = truncationIndex; charIndex > 0; --charIndex) {
                        if (charIndex < text.length() && text.charAt(charIndex) == ' ') {
                            spaceIndex = charIndex;
                            break;
                        }
                    }
                    truncationIndex = spaceIndex;
                    if (truncationIndex != -1) {
                        SpannableStringBuilder remainderWithEllipsis = new SpannableStringBuilder();
                        remainderWithEllipsis.append(text.subSequence(0, truncationIndex));
                        remainderWithEllipsis.append("\u2026");
                        return remainderWithEllipsis;
                    }
                    // With no space before the cut, the full text is set and TextView's own line
                    // limit clips it.
                    return text;
                }
            }
        }
        return text;
    }

    private int computeTruncateIndex(Layout layout, CharSequence text, final int overflowingLineZeroBased, int availableWidth) {
        final int lineStart = layout.getLineStart(overflowingLineZeroBased);
        final int lineEnd = layout.getLineEnd(overflowingLineZeroBased);
        final SpannableStringBuilder lineWithEllipsis = new SpannableStringBuilder();
        lineWithEllipsis.append(text.subSequence(lineStart, lineEnd)).append("\u2026");
        float widthWithEllipsis = Layout.getDesiredWidth(lineWithEllipsis, getPaint());
        // If the whole last line plus the ellipsis fits, the cut is at the line's end; otherwise
        // three characters are dropped to make room, without measuring again, so 45 becomes 42.
        if (widthWithEllipsis <= availableWidth) {
            return lineEnd;
        }
        return lineEnd - 3;
    }

    private Layout buildLayout(CharSequence text, int availableWidth) {
        // No line limit at the given width, a spacing multiplier of 1, extra spacing of 0, and
        // font padding included.
        return new StaticLayout(text, 0, text.length(), getPaint(), availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }
}
