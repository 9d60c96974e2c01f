/*
 * Declares what a tile reports about who owns it and its access level, as an owner string and an
 * integer.
 */
package pa.api;

public interface IOwnedTile {
    /////////////////////////////////////////////////////////////////////////////////
    //                          Ownership, access                                  //
    /////////////////////////////////////////////////////////////////////////////////

    public abstract String getOwner();
    public abstract int getAccessLevel();
    
}
