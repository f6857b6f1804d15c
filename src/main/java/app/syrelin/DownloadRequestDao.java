package app.syrelin;

/**
 * Declares no methods, so the queries are reachable only through DownloadRequestDaoImpl.
 */
public interface DownloadRequestDao {
}
