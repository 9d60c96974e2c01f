// Stand-in for IC2's Crops, written from the mod's callers (reached by name).
package ic2.api.crops;

import java.util.ArrayList;
import java.util.List;

public class Crops {

	public static Crops instance = new Crops();

	public final List<CropCard> crops = new ArrayList<CropCard>();

	/** False when a crop of that name is already known. */
	public boolean registerCrop(CropCard crop) {
		for (CropCard known : crops) {
			if (known.name().equals(crop.name())) return false;
		}
		return crops.add(crop);
	}

}
