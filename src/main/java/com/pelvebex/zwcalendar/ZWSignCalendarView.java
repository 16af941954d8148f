package com.pelvebex.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The sign-in calendar: a row of weekday names over the grid of the shown month's days. A day
 * whose date ("yyyy-MM-dd") is among the sign records is marked with a filled circle; today's
 * number has its own colour. It starts at the current month, and the DateListener hears the
 * month shown (1 to 12) when it is set and after each change of month.
 * The attributes of R.styleable.ZWSignCalendarView are used at their defaults below: the
 * module's attr ids are not those of the app's resources, so none is read from the layout.
 */
public class ZWSignCalendarView extends View {

    public interface DateListener {
        void change(int year, int month);
    }

    private static final int CALENDAR_TEXT_COLOR = 0xFF333333;
    private static final int CALENDAR_TEXT_SIZE_SP = 14;
    private static final int SIGN_COLOR = 0xFFFF8A00;
    private static final int SIGN_SIZE_DP = 32;
    private static final int SIGN_TEXT_COLOR = Color.WHITE;
    private static final int TODAY_TEXT_COLOR = 0xFFE53935;
    private static final int WEEK_BACKGROUND_COLOR = 0xFFF2F2F2;
    private static final int WEEK_HEIGHT_DP = 32;
    private static final int WEEK_TEXT_COLOR = 0xFF666666;
    private static final int WEEK_TEXT_SIZE_SP = 13;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /** The first day of the month shown. */
    private final Calendar shown = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Set<String> signRecords = new HashSet<>();
    private DateListener dateListener;

    public ZWSignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDateListener(DateListener listener) {
        dateListener = listener;
        monthChanged();
    }

    public void showPreviousMonth() {
        shown.add(Calendar.MONTH, -1);
        monthChanged();
    }

    public void showNextMonth() {
        shown.add(Calendar.MONTH, 1);
        monthChanged();
    }

    public void setSignRecords(Set<String> signRecords) {
        this.signRecords = signRecords;
        invalidate();
    }

    /** Whether the day of the shown month is among the sign records. */
    boolean isSigned(int day) {
        return signRecords.contains(String.format(Locale.US, "%d-%02d-%02d",
                shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, day));
    }

    private void monthChanged() {
        invalidate();
        if (dateListener != null) {
            dateListener.change(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1);
        }
    }

    private float px(int unit, int value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * px(TypedValue.COMPLEX_UNIT_DIP, 44)), widthMeasureSpec);
        int height = (int) px(TypedValue.COMPLEX_UNIT_DIP, WEEK_HEIGHT_DP) + 6 * (width / 7);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float weekH = px(TypedValue.COMPLEX_UNIT_DIP, WEEK_HEIGHT_DP);
        float cellH = (getHeight() - weekH) / 6f;

        paint.setColor(WEEK_BACKGROUND_COLOR);
        canvas.drawRect(0, 0, getWidth(), weekH, paint);
        paint.setColor(WEEK_TEXT_COLOR);
        paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, WEEK_TEXT_SIZE_SP));
        for (int i = 0; i < 7; i++) {
            drawCentred(canvas, WEEK[i], cellW * (i + 0.5f), weekH / 2);
        }

        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.YEAR) == shown.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == shown.get(Calendar.MONTH) ? now.get(Calendar.DAY_OF_MONTH) : 0;
        int first = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        float radius = Math.min(px(TypedValue.COMPLEX_UNIT_DIP, SIGN_SIZE_DP), Math.min(cellW, cellH)) / 2;
        paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, CALENDAR_TEXT_SIZE_SP));
        for (int day = 1; day <= shown.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            int cell = first + day - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            float cy = weekH + cellH * (cell / 7 + 0.5f);
            if (isSigned(day)) {
                paint.setColor(SIGN_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setColor(SIGN_TEXT_COLOR);
            } else {
                paint.setColor(day == today ? TODAY_TEXT_COLOR : CALENDAR_TEXT_COLOR);
            }
            drawCentred(canvas, String.valueOf(day), cx, cy);
        }
    }

    private void drawCentred(Canvas canvas, String text, float cx, float cy) {
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
