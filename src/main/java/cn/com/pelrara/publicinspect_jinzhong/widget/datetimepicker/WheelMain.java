/*
 * Binds five NumberPicker wheels found in a supplied view and reads a date or date-time string
 * back from them. initDateTimePicker must run before getTime, because it looks up the pickers. It
 * sets each range, clamps the initial values into range, and attaches a listener that narrows the
 * day wheel's maximum whenever the year or month changes. The hour and minute wheels are hidden
 * when hasTime is false.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget.datetimepicker;

import android.view.View;
import android.widget.NumberPicker;

import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.Calendar;

/**
 * 日期时间滚轮选择：布局timer中的year、month、day、hour、min五个滚轮。
 * 月份按Calendar.MONTH的习惯从0开始传入，getTime()返回"yyyy-MM-dd HH:mm"（不带时间时为"yyyy-MM-dd"）
 */
public class WheelMain {
	private final View view;
	private final boolean hasTime;
	private NumberPicker wvYear;
	private NumberPicker wvMonth;
	private NumberPicker wvDay;
	private NumberPicker wvHour;
	private NumberPicker wvMin;
	public int screenheight;

	public WheelMain(View view, boolean hasTime) {
		this.view = view;
		this.hasTime = hasTime;
	}

	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		wvYear = picker(R.id.year, 1900, 2100, year);
		// The month wheel shows 1 to 12, so the zero-based month is shifted by one here. getTime
		// then writes the wheel's value directly.
		wvMonth = picker(R.id.month, 1, 12, month + 1);
		// The day range is taken from the initial year and month; after that, DayRangeListener
		// keeps it current.
		wvDay = picker(R.id.day, 1, daysOf(year, month + 1), day);
		wvHour = picker(R.id.hour, 0, 23, hour);
		wvMin = picker(R.id.min, 0, 59, minute);
		NumberPicker.OnValueChangeListener dayFixer = new DayRangeListener(this);
		wvYear.setOnValueChangedListener(dayFixer);
		wvMonth.setOnValueChangedListener(dayFixer);
		int timeVisibility = hasTime ? View.VISIBLE : View.GONE;
		wvHour.setVisibility(timeVisibility);
		wvMin.setVisibility(timeVisibility);
	}

	private static final class DayRangeListener implements NumberPicker.OnValueChangeListener {
		final WheelMain wheel;

		DayRangeListener(WheelMain wheel) {
			this.wheel = wheel;
		}

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// 每月天数不同，年月变化后限定日的范围
			wheel.wvDay.setMaxValue(daysOf(wheel.wvYear.getValue(), wheel.wvMonth.getValue()));
		}
	}

	private NumberPicker picker(int id, int min, int max, int value) {
		NumberPicker p = (NumberPicker) view.findViewById(id);
		p.setMinValue(min);
		p.setMaxValue(max);
		// Out-of-range values are clamped: a day of 31 in a 30-day month becomes 30.
		p.setValue(Math.max(min, Math.min(max, value)));
		return p;
	}

	static int daysOf(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// month is one-based here. clear() drops the current time so that only the fields set
		// count; February in a leap year gives 29.
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public String getTime() {
		StringBuilder sb = new StringBuilder();
		sb.append(wvYear.getValue()).append("-").append(two(wvMonth.getValue())).append("-")
				.append(two(wvDay.getValue()));
		if (hasTime) {
			sb.append(" ").append(two(wvHour.getValue())).append(":").append(two(wvMin.getValue()));
		}
		return sb.toString();
	}

	private static String two(int v) {
		// Pads to two digits: 7 becomes "07", and 12 stays "12".
		return v < 10 ? "0" + v : String.valueOf(v);
	}
}
