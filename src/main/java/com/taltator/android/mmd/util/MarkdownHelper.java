package com.taltator.android.mmd.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

/**
 * Turns the small markdown of the settings documents and place texts into styled text:
 * "#" headings, paragraphs split by blank lines, "-"/"*" list items, **bold**, *italic* (also
 * with underscores), [links](url) as URLSpans and backslash escapes. Lines of one paragraph are
 * joined with a space.
 */
public final class MarkdownHelper {

    /**
     * Text size of the heading levels 1 to 6, relative to the body text.
     */
    private static final float[] HEADING_SIZES = {1.6f, 1.4f, 1.2f, 1.1f, 1f, 1f};

    private MarkdownHelper() {
    }

    public static Spannable markdownToSpannable(String markdown) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (markdown == null) {
            return out;
        }
        StringBuilder paragraph = new StringBuilder();
        boolean inList = false;
        for (String line : markdown.replace("\r\n", "\n").split("\n")) {
            String text = line.trim();
            int level = headingLevel(text);
            boolean listItem = text.length() > 1 && "-*+".indexOf(text.charAt(0)) >= 0 && text.charAt(1) == ' ';
            if (text.isEmpty() || level > 0 || listItem) {
                appendBlock(out, paragraph.toString(), "\n\n");
                paragraph.setLength(0);
            }
            if (level > 0) {
                int start = appendBlock(out, text.substring(level).trim(), "\n\n");
                span(out, new StyleSpan(Typeface.BOLD), start);
                span(out, new RelativeSizeSpan(HEADING_SIZES[level - 1]), start);
            } else if (listItem) {
                // Items of one list are on lines of their own; the list as a whole is a block.
                appendBlock(out, "\u2022 " + text.substring(2).trim(), inList ? "\n" : "\n\n");
            } else if (!text.isEmpty()) {
                paragraph.append(paragraph.length() > 0 ? " " : "").append(text);
            }
            inList = listItem;
        }
        appendBlock(out, paragraph.toString(), "\n\n");
        return out;
    }

    /**
     * Number of leading '#' of a heading line ("## Title" gives 2), 0 for other lines.
     */
    private static int headingLevel(String line) {
        int level = 0;
        while (level < line.length() && line.charAt(level) == '#') {
            level++;
        }
        return level > 0 && level <= HEADING_SIZES.length && (level == line.length() || line.charAt(level) == ' ')
                ? level : 0;
    }

    /**
     * Appends a block after the separator (none before the first block); returns where its text
     * starts.
     */
    private static int appendBlock(SpannableStringBuilder out, String block, String separator) {
        if (block.isEmpty()) {
            return out.length();
        }
        if (out.length() > 0) {
            out.append(separator);
        }
        int start = out.length();
        appendInline(out, block);
        return start;
    }

    private static void appendInline(SpannableStringBuilder out, String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                out.append(text.charAt(i + 1));
                i += 2;
                continue;
            }
            if (c == '[') {
                int close = text.indexOf("](", i);
                int end = close < 0 ? -1 : text.indexOf(')', close + 2);
                if (end > 0) {
                    int start = out.length();
                    appendInline(out, text.substring(i + 1, close));
                    span(out, new URLSpan(text.substring(close + 2, end).trim()), start);
                    i = end + 1;
                    continue;
                }
            }
            if (opensEmphasis(text, i)) {
                String marker = text.startsWith("" + c + c, i) ? "" + c + c : "" + c;
                int end = text.indexOf(marker, i + marker.length() + 1);
                if (end > 0) {
                    int start = out.length();
                    appendInline(out, text.substring(i + marker.length(), end));
                    span(out, new StyleSpan(marker.length() == 2 ? Typeface.BOLD : Typeface.ITALIC), start);
                    i = end + marker.length();
                    continue;
                }
            }
            out.append(c);
            i++;
        }
    }

    /**
     * Spans the text appended since start; empty text gets no span (exclusive spans need a length).
     */
    private static void span(SpannableStringBuilder out, Object what, int start) {
        if (start < out.length()) {
            out.setSpan(what, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * '*' or '_' opens emphasis when text follows it, and '_' only at the start of a word, so
     * "snake_case" and "2 * 3" stay as written.
     */
    private static boolean opensEmphasis(String text, int i) {
        char c = text.charAt(i);
        if (c != '*' && c != '_') {
            return false;
        }
        int next = text.startsWith("" + c + c, i) ? i + 2 : i + 1;
        boolean wordStart = i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1));
        return next < text.length() && !Character.isWhitespace(text.charAt(next)) && (c == '*' || wordStart);
    }
}
