/*
 * Lists the two signing modes: signing disabled and users' keys.
 */
package app.session;

public enum SigningMode {

    BE_DISABLE_SIGNING,

    BE_USERS_KEYS;

}
