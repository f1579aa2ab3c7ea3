/*
 * Computes sunrise and sunset in epoch milliseconds for an instant and a location, and writes them
 * into public fields instead of returning them. The time becomes fractional days since the
 * reference instant 946728000000 ms, from which a solar position and the hour-angle cosine cosWt
 * follow. cosWt then selects one of three cases: no rise, no set, or a normal day.
 */
package unnamed;

public class SunriseCalculator {
    //返回 日出日落
    public long sunrise;
    public long sunset;
    
    //0：白天，1：黑夜
    public int state;
    
    public static SunriseCalculator instance;
    
    
    //当前时间，纬度，经度
    public void calculate(long time, double lat, double lng) {
        //自2000年1月1日12:00起的天数
        final float D = (float)(time - 946728000000L) / 86400000f;
        
        //太阳情况
        final float g = 0.01720197f * D + 6.24006f;
        final double L = g + 0.03341960161924362 * Math.sin(g) + 0.00034906598739326 * Math.sin(2 * g) + 5.236000106378924e-6 * Math.sin(3 * g) + 1.796593063 + Math.PI;
        //in julian days
        final double lngOffset = -lng / 360.0;
        // The longitude shift moves the rounding: lng 90 gives lngOffset -0.25. With lng 0 and D
        // 1.3, round(1.2991) is 1 and n becomes 1.0009.
        final double n = Math.round(D - 0.0009f - lngOffset) + 0.0009f + lngOffset;
        final double Js = n + 0.0053 * Math.sin(g) - 0.0069 * Math.sin(2 * L);
        final double delta = Math.asin(Math.sin(0.4092797040939331) * Math.sin(L));
        
        // The factor is pi/180, converting latitude from degrees to radians.
        final double latRad = 0.01745329238474369 * lat;
        
        final double cosWt = (Math.sin(-0.10471975803375244) - Math.sin(delta) * Math.sin(latRad)) / (Math.cos(delta) * Math.cos(latRad));

        // cosWt < -1的情况下太阳是永远不落的
        // cosWt > 1的情况下太阳是永远不能出来的（同样，北极在1月是永远见不到太阳的）
        // -1 <= cosWt <= 1的情况，可以根据公式算出日出日落的时间
        if (cosWt >= 1) {
        	// Both times become -1 in either branch, so only state tells the two apart. Values of
        	// exactly 1 or -1 also take these branches.
        	this.state = 1;
        	this.sunrise = -1;
        	this.sunset = -1;
        }
        else if (cosWt <= -1) {
        	this.state = 0;
        	this.sunrise = -1;
        	this.sunset = -1;
        } else {
            //计算太阳每天出没时间
        	final float wt = (float) (Math.acos(cosWt) / (Math.PI * 2));
        
        	// wt is the hour angle as a fraction of a full turn. For example, cosWt 0 gives wt
        	// 0.25, so sunrise and sunset fall 6 hours either side of Js. They are converted back
        	// with 8.64E7 ms per day and the same reference offset.
        	this.sunrise = Math.round((Js - wt) * 8.64E7) + 946728000000L;
        	this.sunset = Math.round((Js + wt) * 8.64E7) + 946728000000L;
        	
        	// state becomes 0 only when time lies strictly between sunrise and sunset; exactly at
        	// either bound it is 1.
        	if (this.sunrise < time && this.sunset > time) {
        		this.state = 0;
        	}
        	else {
        		this.state = 1;
        	}
        }
    }
}
