/*
 * Package-private base class with a package-private constructor, extended here by ObjectsUtil.
 */
package app.game;

class UtilityBase {
   UtilityBase() {
   }
}
