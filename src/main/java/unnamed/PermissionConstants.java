/*
 * Holds permission name strings as constants, grouped in the nested Permissions class.
 */
package unnamed;

public final class PermissionConstants
{
    public static final class Permissions
    {
        public static final String PERMISSION_WAKE_LOCK = "android.permission.WAKE_LOCK";

        public static final String PERMISSION_C2D_MESSAGE = "com.example.love.heartbreak.permission.C2D_MESSAGE";
    }
}
