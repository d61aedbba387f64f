/*
 * Maps sensor capabilities, told apart only by their name string, to drawable resource ids and to
 * ready-made Drawables. A static map built once in a fixed order holds one shared instance per
 * known capability, and equality goes by name alone. For temperature, humidity and luminosity,
 * getDrawable copies a cached icon bitmap and draws the current reading onto it with lazily built
 * paints. Every other name gets one cached Drawable per on/off status. The bitmap, paints and
 * drawables come from the Context and status of the first call that needs them and are reused
 * after that.
 */
package ch.dalranex.esmartlive.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.res2.ColorResIds;
import resources.DimenIds;
import resources.DrawableIds;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class CapabilityType {

    /**
     * Set only by the private constructor; instances built with the public or no-argument
     * constructor keep id 0.
     */
    public int id;
    /**
     * Drives every branch: getDrawableId, getIconResourceIdByStatus, getDrawable and equals all
     * compare it against the constants below, so a name that matches none of them falls to the
     * general icons.
     */
    public String name;
    public static final String GENERAL_NAME = "General";
    public static final String TEMPERATURE_NAME= "Temperature";
    public static final String HUMIDITY_NAME= "Humidity";
    public static final String LUMINOSITY_NAME = "Luminosity";
    public static final String MOTION_NAME = "Motion";
    public static final String SMOKE_NAME= "Smoke";
    public static final String WATER_NAME = "Water";
    public static final String HOME_SECURITY_NAME = "Home Security";
    public static final String DOOR_NAME = "Door";
    public static final String WINDOW_NAME = "Window";
    /**
     * Comparisons use String.equals, so a name must match exactly, including case and the unit
     * suffix in parentheses, to reach the pressure icon.
     */
    public static final String PRESSURE_NAME = "Pressure (hpa)";
    public static final String CO2_NAME = "CO2";
    public static final String INDOOR_AIR_QUALITY_NAME = "Indoor Air Quality";

    /**
     * Decoded template for the reading-based capabilities; nothing is drawn on it directly, since
     * each render works on a copy.
     */
    private Bitmap mBitmapIcon;
    /**
     * Built on the first request for a true status and returned as the same object from then on;
     * mDrawableFalseStatus does the same for false.
     */
    private Drawable mDrawableTrueStatus;
    private Drawable mDrawableFalseStatus;
    /**
     * Built on first use. Temperature and humidity make mIValPaint right-aligned and mFValPaint
     * left-aligned so the two number parts meet at one x, while luminosity centers mIValPaint.
     */
    private Paint mIValPaint;
    private Paint mFValPaint;
    private Paint mUnitPaint;


    /**
     * Only an initial capacity hint; the static block puts 13 entries and the map grows past it.
     */
    private static final int MAX_CAPABILITY_TYPE = 10;

    /**
     * Keyed by a numeric code and iterated in the insertion order of the static block. Keys 15, 16
     * and 17 hold instances whose id is 11, 12 and 13, so for those three the key and the returned
     * id differ.
     */
    static Map<Integer, CapabilityType> capabilityTypeMap = new LinkedHashMap<Integer, CapabilityType>(MAX_CAPABILITY_TYPE);

    static {
        capabilityTypeMap.put(1, new CapabilityType(1, TEMPERATURE_NAME));
        capabilityTypeMap.put(2, new CapabilityType(2, HUMIDITY_NAME));
        capabilityTypeMap.put(3,new CapabilityType(3, LUMINOSITY_NAME));
        capabilityTypeMap.put(4,new CapabilityType(4, MOTION_NAME));
        capabilityTypeMap.put(5,new CapabilityType(5, SMOKE_NAME));
        capabilityTypeMap.put(6,new CapabilityType(6, WATER_NAME));
        capabilityTypeMap.put(7,new CapabilityType(7,HOME_SECURITY_NAME));
        capabilityTypeMap.put(8,new CapabilityType(8,GENERAL_NAME));
        capabilityTypeMap.put(9,new CapabilityType(9,DOOR_NAME));
        capabilityTypeMap.put(10,new CapabilityType(10,WINDOW_NAME));
        capabilityTypeMap.put(15,new CapabilityType(11,PRESSURE_NAME));
        capabilityTypeMap.put(16,new CapabilityType(12,CO2_NAME));
        capabilityTypeMap.put(17,new CapabilityType(13,INDOOR_AIR_QUALITY_NAME));
    }

    /**
     * Leaves name null. The resource lookups then fall to the general icons, but equals called on
     * such an instance throws NullPointerException because it calls name.equals.
     */
    CapabilityType() {
    }


    /**
     * Leaves id at 0; such an instance is not in capabilityTypeMap, yet compares equal to a map
     * entry with the same name.
     */
    public CapabilityType(String name) {
        this.name = name;
    }

    /**
     * Called only from the static block, which gives each map entry its id.
     */
    private CapabilityType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Picks the resource that getDrawable decodes. Temperature, humidity and luminosity ignore
     * status. Home security, general and every other name, including pressure, CO2 and indoor air
     * quality, share the general on/off pair.
     */
    private int getDrawableId(boolean status) {
        if (TEMPERATURE_NAME.equals(name)) {
            return DrawableIds.capability_temperature;
        } else if (HUMIDITY_NAME.equals(name)) {
            return DrawableIds.capability_humidity;
        } else if (LUMINOSITY_NAME.equals(name)) {
            return DrawableIds.capability_luminosity;
        } else if (MOTION_NAME.equals(name)) {
            return  status ? DrawableIds.capability_motion_on : DrawableIds.capability_motion_off;
        } else if (SMOKE_NAME.equals(name)) {
            return  status ? DrawableIds.capability_smoke_on : DrawableIds.capability_smoke_off;
        } else if (WATER_NAME.equals(name)) {
            return  status ? DrawableIds.capability_water_on : DrawableIds.capability_water_off;
        } else if (HOME_SECURITY_NAME.equals(name)) {
            return status ? DrawableIds.capability_general_on :  DrawableIds.capability_general_off;
        } else if (GENERAL_NAME.equals(name)) {
            return status ? DrawableIds.capability_general_on :  DrawableIds.capability_general_off;
        }else if (DOOR_NAME.equals(name)) {
            return status ? DrawableIds.capability_door_on :  DrawableIds.capability_door_off;
        } else if (WINDOW_NAME.equals(name)) {
            return status ? DrawableIds.capability_window_on :  DrawableIds.capability_window_off;
        } else {
            return status ? DrawableIds.capability_general_on :  DrawableIds.capability_general_off;
        }
    }

    /**
     * Two instances with different ids but the same name are equal; any other kind of object falls
     * back to identity through Object.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof CapabilityType) {
            return name.equals(((CapabilityType)object).name);
        }else {
            return super.equals(object);
        }
    }

    /**
     * Passes a value of 0, so humidity and luminosity drawables reached this way show 0, and
     * temperature shows 0 only when the status is true.
     */
    public Drawable getDrawable(Context context, boolean isDeviceStatus) {
        return getDrawable(context, isDeviceStatus, 0);
    }

    /**
     * Forces status to true, so temperature always prints its digits and on/off capabilities get
     * their on drawable.
     */
    public Drawable getDrawable(Context context, double value) {
        return getDrawable(context, true, value);
    }

    /**
     * Returns a resource id without decoding anything. status is a Boolean that the on/off
     * ternaries unbox, so it must be non-null whenever one of them is reached. value matters only
     * for indoor air quality.
     */
    public int  getIconResourceIdByStatus(Boolean status, double value) {
        if (TEMPERATURE_NAME.equals(name)) {
            return DrawableIds.icon_temperature;
        } else if (HUMIDITY_NAME.equals(name)) {
            return DrawableIds.icon_humidity;
        } else if (LUMINOSITY_NAME.equals(name)) {
            return DrawableIds.icon_luminosity;
        } else if (MOTION_NAME.equals(name)) {
            return  status ? DrawableIds.icon_motion_on : DrawableIds.icon_motion_off;
        } else if (SMOKE_NAME.equals(name)) {
            return  status ? DrawableIds.icon_smoke_on : DrawableIds.icon_smoke_off;
        } else if (WATER_NAME.equals(name)) {
            return  status ? DrawableIds.icon_water_on : DrawableIds.icon_water_off;
        } else if (HOME_SECURITY_NAME.equals(name)) {
            return status ? DrawableIds.icon_general_on :  DrawableIds.icon_general_off;
        } else if (GENERAL_NAME.equals(name)) {
            return status ? DrawableIds.icon_general_on :  DrawableIds.icon_general_off;
        }else if (DOOR_NAME.equals(name)) {
            return status ? DrawableIds.icon_door_on :  DrawableIds.icon_door_off;
        } else if (WINDOW_NAME.equals(name)) {
            return status ? DrawableIds.icon_window_on :  DrawableIds.icon_window_off;
        } else if (PRESSURE_NAME.equals(name)) {
            return DrawableIds.icon_pressure;
        } else if (CO2_NAME.equals(name)) {
            return DrawableIds.icon_co2;
        } else if (INDOOR_AIR_QUALITY_NAME.equals(name)) {

            // Negative values also land here. The bands above 150 up to 500 all share the high
            // icon, and a reading between two whole numbers, such as 50.5, takes the upper band.
            if (value <= 50) {
                return  DrawableIds.icon_air_quality_low;
            } else  if (value > 50 && value <= 100) {
                return  DrawableIds.icon_air_quality_medium;
            } else  if (value > 100 && value <= 150) {
                return  DrawableIds.icon_air_quality_elevated;
            } else  if (value > 150 && value <= 200) {
                return  DrawableIds.icon_air_quality_high;
            } else  if (value > 200 && value <= 300) {
                return  DrawableIds.icon_air_quality_high;
            } else  if (value > 300 && value <= 500) {
                return  DrawableIds.icon_air_quality_high;
            }
            // Values outside the known ranges use the general icon
            return status ? DrawableIds.icon_general_on :  DrawableIds.icon_general_off;
        } else {
            return status ? DrawableIds.icon_general_on :  DrawableIds.icon_general_off;
        }
    }

    @Override
    public String toString() {
        // Produces, for example, "id=1@CapabilityType, name=Temperature"; getSimpleName gives the
        // runtime class, so a subclass shows its own name.
        return "id=" + id + "@" + this.getClass().getSimpleName()  + ", name=" + name;
    }


    /**
     * Each of the three reading-based branches returns a new BitmapDrawable around a fresh bitmap
     * copy on every call. The other branches ignore value and return a cached Drawable.
     */
    public   Drawable getDrawable(Context context, boolean isDeviceStatus, double value) {

        if (TEMPERATURE_NAME.equals(name)) {
            // Decoded once from the first context; later calls reuse it even when passed a
            // different context.
            if (mBitmapIcon == null) {
                mBitmapIcon = BitmapFactory.decodeResource(context.getResources(), getDrawableId(isDeviceStatus));
            }
            // Filled by getTextBounds below with each string's tight pixel bounds, which the
            // layout uses to center and stack the text.
            Rect boundsA = new Rect();
            Rect boundsB = new Rect();
            Rect boundsC = new Rect();
            // Each paint is built once and kept, so its text size comes from the dimension
            // resources of the first context.
            if (mIValPaint == null) {
                mIValPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mIValPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.value_text_size));
                mIValPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mIValPaint.setTextAlign(Paint.Align.RIGHT);
            }
            if (mFValPaint == null) {
                mFValPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mFValPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.fraction_text_size));
                mFValPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mFValPaint.setTextAlign(Paint.Align.LEFT);
            }
            if (mUnitPaint == null) {
                mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mUnitPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.fraction_text_size));
                mUnitPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mUnitPaint.setTextAlign(Paint.Align.CENTER);
            }
            String iVal = null;
            String fVal = null;
            if (isDeviceStatus) {
                // The value is taken to the nearest hundredth, then both parts truncate toward
                // zero. For 21.5, ival is 21 and fval is 50; for -3.25,
                // ival is -3 and fval is -25, which is then made positive.
                int ival = (int)(Math.round(value * 100) / 100);
                int fval = (int)(Math.round(value * 100) % 100);

                // Without this, a negative value would print a second minus sign in the fraction.
                // A value like -0.5 has an ival of 0, so its minus sign is put back before it.
                fval = Math.abs(fval);

                iVal = (ival == 0 && Math.round(value * 100) < 0 ? "-" : "") + ival;
                // Pads to two digits so a small fraction keeps its place: for 21.07, fval is 7 and
                // prints as "07", not "7".
                fVal = String.format(Locale.US, "%02d",fval);
            } else {
                iVal = "--";
                fVal = "--";
            }

            // getQuantityString below treats this id as a plurals resource.
            int resId = ColorResIds.temperature_unit;

            // The count is value truncated toward zero, so 21.5 selects the form for 21. Through
            // the status-only overload it is 0.
            String unit = context.getResources().getQuantityString(resId, (int)value);

            // Measured before drawing because the coordinates below are built from these widths
            // and heights.
            mIValPaint.getTextBounds(iVal, 0, iVal.length(), boundsA);
            mFValPaint.getTextBounds(fVal, 0, fVal.length(), boundsB);
            mUnitPaint.getTextBounds(unit, 0, unit.length(), boundsC);

            // Draws on a mutable ARGB_8888 copy so the cached template keeps no text from earlier
            // readings.
            Bitmap newBitmap = mBitmapIcon.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(newBitmap);
            // Moves the origin to the horizontal center and one sixth of the height below the
            // vertical center; all text coordinates below are relative to that point.
            canvas.translate(canvas.getWidth()/2, canvas.getHeight()/2 + canvas.getHeight()/6);
            // With A and B the integer and fraction widths, x works out to (A - B) / 2. The
            // integer is right-aligned and the fraction left-aligned at x, so together they span
            // about -(A+B)/2 to (A+B)/2. For A = 60 and B = 20, x is 20: the integer covers -40 to
            // 20 and the fraction 20 to 40.
            float x = - ((boundsA.width() + boundsB.width())/2 - boundsA.width());
            canvas.drawText(iVal, x, boundsA.height()/2, mIValPaint);
            // With hA and hB the two heights, the integer's top sits at hA/2 - hA = -hA/2.
            // Baseline hB - hA/2 puts the fraction's top at the same -hA/2, so it reads as a
            // raised suffix.
            canvas.drawText(fVal, x,  boundsB.height() - boundsA.height()/2, mFValPaint);
            // Centered at x 0 and placed below the number by the integer height, half its own
            // height and the unit margin.
            canvas.drawText(unit, 0, boundsA.height() + boundsC.height()/2 + context.getResources().getDimensionPixelSize(DimenIds.unit_margin_top), mUnitPaint);

            return  new BitmapDrawable(context.getResources(), newBitmap);


        } else if (HUMIDITY_NAME.equals(name)) {
            if (mBitmapIcon == null) {
                mBitmapIcon = BitmapFactory.decodeResource(context.getResources(), getDrawableId(isDeviceStatus));
            }
            Rect boundsA = new Rect();
            Rect boundsB = new Rect();
            Rect boundsC = new Rect();
            if (mIValPaint == null) {
                mIValPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mIValPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.value_text_size));
                mIValPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mIValPaint.setTextAlign(Paint.Align.RIGHT);
            }
            if (mFValPaint == null) {
                mFValPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mFValPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.fraction_text_size));
                mFValPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mFValPaint.setTextAlign(Paint.Align.LEFT);
            }
            if (mUnitPaint == null) {
                mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mUnitPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.fraction_text_size));
                mUnitPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mUnitPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Unlike temperature, status is not checked here and the reading is always drawn. The
            // same hundredth rounding applies, so 45.678 gives 45 and 68.
            int ival = (int)(Math.round(value * 100) / 100);
            int fval = (int)(Math.round(value * 100) % 100);
            fval = Math.abs(fval);
            String iVal = String.valueOf(ival);
            String fVal = String.format(Locale.US, "%02d",fval);
            mIValPaint.getTextBounds(iVal, 0, iVal.length(), boundsA);
            mFValPaint.getTextBounds(fVal, 0, fVal.length(), boundsB);
            // The unit is the fixed "%" rather than a resource, so bounds are taken for that
            // single character.
            mUnitPaint.getTextBounds("%", 0, 1, boundsC);

            Bitmap newBitmap = mBitmapIcon.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(newBitmap);
            canvas.translate(canvas.getWidth()/2, canvas.getHeight()/2 + canvas.getHeight()/6);


            // Same centering as temperature: integer and fraction meet at x, and the fraction's
            // top lines up with the integer's top.
            float x = - ((boundsA.width() + boundsB.width())/2 - boundsA.width());
            canvas.drawText(iVal, x, boundsA.height()/2, mIValPaint);
            canvas.drawText(fVal, x,  boundsB.height() - boundsA.height()/2, mFValPaint);
            canvas.drawText("%", 0, boundsA.height() + boundsC.height()/2 + context.getResources().getDimensionPixelSize(DimenIds.unit_margin_top), mUnitPaint);
            return  new BitmapDrawable(context.getResources(), newBitmap);
        } else if (LUMINOSITY_NAME.equals(name)) {
            if (mBitmapIcon == null) {
                mBitmapIcon = BitmapFactory.decodeResource(context.getResources(), getDrawableId(isDeviceStatus));
            }

            // Centered, since luminosity draws only a whole number; mUnitPaint uses its own
            // luminosity text size.
            if (mIValPaint == null) {
                mIValPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mIValPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.value_text_size));
                mIValPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mIValPaint.setTextAlign(Paint.Align.CENTER);
            }
            if (mUnitPaint == null) {
                mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mUnitPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.luminosity_unit_text_size));
                mUnitPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mUnitPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Casting truncates toward zero, so 123.9 shows as 123, and the same count picks the
            // unit's plural form.
            int ival = (int)value;
            String iVal = String.valueOf(ival);
            String unit = context.getResources().getQuantityString(ColorResIds.luminosity_unit, ival);

            Bitmap newBitmap = mBitmapIcon.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(newBitmap);

            // The translations add up. The origin goes to the center, then down by the value's
            // text size plus a margin for the value baseline, then down again by the unit's text
            // size plus a margin for the unit baseline.
            canvas.translate(canvas.getWidth()/2, canvas.getHeight()/2);

            canvas.translate(0, mIValPaint.getTextSize() + context.getResources().getDimensionPixelSize(DimenIds.luminosity_value_margin));
            canvas.drawText(iVal, 0, 0, mIValPaint);
            canvas.translate(0, mUnitPaint.getTextSize() + context.getResources().getDimensionPixelSize(DimenIds.luminosity_unit_margin));
            canvas.drawText(unit, 0, 0, mUnitPaint);

            return  new BitmapDrawable(context.getResources(), newBitmap);

        } else if (MOTION_NAME.equals(name)) {

            // The same object is returned on every call for a given status, so any state a caller
            // sets on it, such as bounds, is shared with all other users of this instance.
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }

                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        } else if (SMOKE_NAME.equals(name)) {
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }

                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        } else if (WATER_NAME.equals(name)) {
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }

                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        } else  if (HOME_SECURITY_NAME.equals(name)) {
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }

                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        }  else  if (GENERAL_NAME.equals(name)) {
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }

                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        } else  if (DOOR_NAME.equals(name)) {
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }

                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        } else  if (WINDOW_NAME.equals(name)) {
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }

                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        }

        else {
            // Reached by pressure, CO2, indoor air quality and any unmatched name, which all get
            // the general on/off drawables through getDrawableId.
            if (isDeviceStatus) {
                if (mDrawableTrueStatus == null) {
                    mDrawableTrueStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableTrueStatus;
            } else {

                if (mDrawableFalseStatus == null) {
                    mDrawableFalseStatus = ContextCompat.getDrawable(context, getDrawableId(isDeviceStatus));
                }
                return mDrawableFalseStatus;
            }
        }
    }
}
