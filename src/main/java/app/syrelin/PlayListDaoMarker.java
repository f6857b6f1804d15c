package app.syrelin;

/**
 * This interface declares no members, so implementing it adds no required methods.
 */
public interface PlayListDaoMarker {
}
