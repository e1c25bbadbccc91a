/* Stand-in for Realm (not usable here: its native core cannot load on the JVM): the base class of
 * the app's Realm models. */
package io.realm;

public abstract class RealmObject {
}
