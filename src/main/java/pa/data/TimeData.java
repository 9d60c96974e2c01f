package pa.data;

/**
 * Holds a world time, a duration and a rain strength together.
 */
public class TimeData
{
	/** Current time in the world. */
	public int time;
	
	/** Duration. */
	public int duration;
	
	/** Current rain strength. */
	public float rain;
	
	public TimeData(int time, int duration, float rain)
	{
		this.time = time;
		this.duration = duration;
		this.rain = rain;
	}
}
