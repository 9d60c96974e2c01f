// Stand-in for NEI's VisiblityData, written from the mod's callers (only passed through).
package codechicken.nei;

public class VisiblityData {

}
