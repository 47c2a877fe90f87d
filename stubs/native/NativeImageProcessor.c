/* Stand-in for the native library of a device-only image library: ColorsView loads it but calls none of it. */
int NativeImageProcessor_stub;
