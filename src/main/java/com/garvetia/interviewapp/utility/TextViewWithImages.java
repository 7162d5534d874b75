/*
 * Every setText call passes its text through buildImageSpannable. That method copies the text into
 * a new Spannable and lets insertImageSpans attach one ImageSpan per tag before the view stores
 * the result.
 */
package com.garvetia.interviewapp.utility;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A {@link TextView} that replaces tags of the form [img src=name/] in its
 * text with {@link ImageSpan}s showing the drawable resource of that name.
 */
public class TextViewWithImages extends AppCompatTextView {
    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    public TextViewWithImages(final Context context) {
        super(context);
    }

    public TextViewWithImages(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(final Context context,
                              final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private static Spannable buildImageSpannable(final Context context,
                                                 final CharSequence text) {
        final Spannable spannable = spannableFactory.newSpannable(text);
        insertImageSpans(context, spannable);
        return spannable;
    }

    /**
     * Attempts to replace all tags in the spannable with image spans.
     *
     * @param context   {@link Context}
     * @param spannable a {@link Spannable}
     * @return true if at least one image span was inserted
     */
    private static boolean insertImageSpans(final Context context,
                                            final Spannable spannable) {
        boolean imagesInserted = false;
        // \Q and \E make the bracket text match literally. Group 1 captures a name of letters,
        // digits and underscores only, so "[img src=ic_mic/]" yields "ic_mic", while a tag with a
        // space or dot in its name stays plain text.
        final Matcher matcher = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E")
                .matcher(spannable);
        while (matcher.find()) {
            boolean shouldInsert = true;
            // An ImageSpan lying wholly inside this tag is removed and will be replaced. One that
            // only partly overlaps the tag stops a new span from being added for it.
            for (final ImageSpan existingSpan : spannable.getSpans(
                    matcher.start(), matcher.end(), ImageSpan.class)) {
                if (spannable.getSpanStart(existingSpan) >= matcher.start()
                        && spannable.getSpanEnd(existingSpan) <= matcher.end()) {
                    spannable.removeSpan(existingSpan);
                } else {
                    shouldInsert = false;
                    break;
                }
            }

            final String resName = spannable
                    .subSequence(matcher.start(1), matcher.end(1)).toString()
                    .trim();

            // The name is looked up as a drawable in the app's own package; getIdentifier returns
            // 0 when no such drawable exists.
            final int resId = context.getResources().getIdentifier(resName,
                    "drawable", context.getPackageName());

            if (shouldInsert) {
                // The span covers the whole tag, so the image is drawn in place of the tag
                // characters.
                spannable.setSpan(new ImageSpan(context, resId),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                imagesInserted = true;

            }
        }
        return imagesInserted;
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // The requested buffer type is ignored; the text is always stored as SPANNABLE so the
        // image spans are kept.
        super.setText(buildImageSpannable(getContext(), text),
                BufferType.SPANNABLE);
    }

}
