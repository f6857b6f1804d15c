/* Replacement of the Fetch2 download library's Error (not served): why a download or a call failed. */
package n.k.a;

/**
 * Has far fewer values than the library's Error.
 */
public enum i {
    NONE,
    UNKNOWN_IO_ERROR,
    HTTP_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL,
    FILE_NOT_CREATED,
    REQUEST_DOES_NOT_EXIST,
    FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE,
    FAILED_TO_RENAME_FILE
}
