/*
 * Builds every emoji page once during construction, slicing the code table into GridViews held in
 * one list. A ViewPager shows those pages, and a row of dot views beside it is recoloured on each
 * page change. A key click goes either to insertEmoji or to deleteBeforeCursor, and both edit the
 * EditText given to setInputText. Until that call, clicks do nothing.
 */
package com.garvator.bluesharktv.view.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Emoji keyboard: pages of 3 x 7 keys from EmojiSpanHelper.emojiCodes, whose every 21st entry,
 * "0x00000", is the delete key. Images are the mipmaps emoji_&lt;code&gt;. A key writes its emoji
 * character, drawn as the image, into the EditText given to setInputText at the cursor.
 */
public class EmojiFaceView extends LinearLayout {

    /**
     * Seven columns of 21 keys give three rows, which matches the pager height of three key
     * heights set in init.
     */
    private static final int COLUMNS = 7;
    private static final int KEYS_PER_PAGE = 21;
    /**
     * A click on this code deletes text and inserts nothing. It is matched with equals in the
     * grid's click listener.
     */
    private static final String DELETE_CODE = "0x00000";

    /**
     * Stays null until setInputText is called; insertEmoji and deleteBeforeCursor return early
     * while it is null.
     */
    private EditText inputText;
    /**
     * Holds one dot per page, in page order, so selectDot can treat the page position as a dot
     * index.
     */
    private final List<View> dots = new ArrayList<>();

    public EmojiFaceView(Context context) {
        super(context);
        init(context);
    }

    public EmojiFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The click listeners read the field on each click, so this may be called after construction;
     * null turns the keys off again.
     */
    public void setInputText(EditText editText) {
        inputText = editText;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        List<String> codes = Arrays.asList(EmojiSpanHelper.emojiCodes);
        final List<GridView> pages = new ArrayList<>();
        // With 45 codes, start takes the values 0, 21 and 42, giving pages of 21, 21 and 3 keys;
        // Math.min keeps the last slice inside the list.
        for (int start = 0; start < codes.size(); start += KEYS_PER_PAGE) {
            pages.add(createPage(context, codes.subList(start, Math.min(start + KEYS_PER_PAGE, codes.size()))));
        }

        ViewPager pager = new ViewPager(context);
        // The pages are kept in the list instead of being rebuilt. instantiateItem adds the stored
        // grid and returns it as the page key, and isViewFromObject matches that key by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The height is three 40dp key rows plus 16dp for the grid's 8dp top and bottom padding,
        // or 136dp in all.
        int keySize = ScreenUtils.dipToPx(40, context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keySize * 3 + ScreenUtils.dipToPx(16, context)));

        LinearLayout indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int dotSize = ScreenUtils.dipToPx(6, context);
        int dotMargin = ScreenUtils.dipToPx(4, context);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(context);
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Marks the first page by hand, since the listener added below reports only later page
        // changes.
        selectDot(0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * A new oval is built for every dot on each call: darker at the given position, lighter
     * elsewhere. A position out of range leaves every dot light.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.parseColor("#999999") : Color.parseColor("#dddddd"));
            dots.get(i).setBackgroundDrawable(shape);
        }
    }

    /**
     * codes holds only this page's slice, so an adapter or click position indexes straight into
     * it.
     */
    private GridView createPage(final Context context, final List<String> codes) {
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setSelector(android.R.color.transparent);
        int padding = ScreenUtils.dipToPx(8, context);
        grid.setPadding(padding, padding, padding, padding);
        final int keySize = ScreenUtils.dipToPx(40, context);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return codes.size();
            }

            @Override
            public Object getItem(int position) {
                return codes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view keeps the size, padding and scale it was given. Only a newly
                // created key sets them.
                ImageView key = (ImageView) convertView;
                if (key == null) {
                    key = new ImageView(context);
                    key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keySize));
                    int keyPadding = ScreenUtils.dipToPx(8, context);
                    key.setPadding(keyPadding, keyPadding, keyPadding, keyPadding);
                    key.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // The image is set on every call, because a recycled key may still show another
                // code; the delete key is looked up the same way.
                key.setImageResource(EmojiSpanHelper.getEmojiResId(context, codes.get(position)));
                return key;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = codes.get(position);
                if (DELETE_CODE.equals(code)) {
                    deleteBeforeCursor();
                } else {
                    insertEmoji(code);
                }
            }
        });
        return grid;
    }

    private void insertEmoji(String code) {
        if (inputText == null) {
            return;
        }
        // If the code has no character form, nothing is inserted.
        String emoji = EmojiSpanHelper.codeToUnicode(code);
        if (TextUtils.isEmpty(emoji)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(emoji);
        int size = (int) inputText.getTextSize();
        // The Rect handed to the span helper is a square as wide as the field's text size, 42 by
        // 42 for a 42px font, so the image fits the line.
        EmojiSpanHelper.setEmojiSpan(getContext(), builder, new Rect(0, 0, size, size), 0, 0, builder.length(), code);
        // A missing selection reads as -1, so these clamp it to 0 and the emoji goes at the start.
        int start = Math.max(inputText.getSelectionStart(), 0);
        int end = Math.max(inputText.getSelectionEnd(), 0);
        // min and max put a backward selection in order: 5..2 replaces chars 2 to 5. When start
        // equals end, replace simply inserts.
        inputText.getText().replace(Math.min(start, end), Math.max(start, end), builder);
    }

    /** Deletes the selection, else the emoji or the character before the cursor. */
    private void deleteBeforeCursor() {
        if (inputText == null) {
            return;
        }
        Editable text = inputText.getText();
        int start = inputText.getSelectionStart();
        int end = inputText.getSelectionEnd();
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        // A cursor at 0 has nothing before it, and a -1 selection is covered here as well.
        if (start <= 0) {
            return;
        }
        String emoji = EmojiSpanHelper.extractEmojiBeforeCursor(getContext(), inputText, start);
        // If no emoji is found, one code point is removed. For "ab" plus a surrogate-pair
        // character with the cursor at 4, that is 2 chars, so 2..4 is deleted.
        int length = TextUtils.isEmpty(emoji) ? Character.charCount(Character.codePointBefore(text, start)) : emoji.length();
        // The Math.max keeps the start at 0 or above when the length reaches past the text's
        // beginning.
        text.delete(Math.max(start - length, 0), start);
    }
}
