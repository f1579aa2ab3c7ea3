/*
 * Resolves the calendar theme style from the context, reads the day and year item style resource
 * ids from it, and builds one ItemStyle for each state, plus a Paint for the range fill.
 * Everything is read once in the constructor, and the typed array is recycled after the last read.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

public final class CalendarStyle {
    public final ItemStyle dayStyle;
    public final ItemStyle dayInvalidStyle;
    public final ItemStyle daySelectedStyle;
    public final ItemStyle dayTodayStyle;
    public final Paint rangePaint;
    public final ItemStyle yearStyle;
    public final ItemStyle yearSelectedStyle;
    public final ItemStyle yearTodayStyle;

    public CalendarStyle(Context context) {
        // The style comes from the materialCalendarStyle theme attribute, resolved through
        // ListUtils with the SelectableHost class name, and it is read against the
        // MaterialCalendar styleable.
        TypedArray a = context.obtainStyledAttributes(ListUtils.resolveOrThrow(context, R.attr.materialCalendarStyle, SelectableHost.class.getCanonicalName()), R.styleable.MaterialCalendar);
        // An attribute that is absent yields resource id 0, which is passed to ItemStyle.create
        // unchanged.
        dayStyle = ItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle = ItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle = ItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle = ItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList colorStateList = ListUtils.getColorStateList(context, a, R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle = ItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle = ItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle = ItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        rangePaint = paint;
        // Only the default color of the range fill list is used, so colors given for other states
        // do not affect the paint.
        paint.setColor(colorStateList.getDefaultColor());
        a.recycle();
    }
}
