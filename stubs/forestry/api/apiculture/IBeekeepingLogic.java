// Stand-in for Forestry's IBeekeepingLogic, written from the mod's callers (reached by name).
package forestry.api.apiculture;

public interface IBeekeepingLogic {

	boolean canWork();

	void doWork();

}
