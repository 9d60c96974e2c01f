// Stand-in for FML's Event, written from the mod's callers.
package cpw.mods.fml.common.eventhandler;

public class Event {

	public enum Result {
		DENY, DEFAULT
	}

	private boolean canceled;
	private Result result = Result.DEFAULT;

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		canceled = cancel;
	}

	public void setResult(Result value) {
		result = value;
	}
}
