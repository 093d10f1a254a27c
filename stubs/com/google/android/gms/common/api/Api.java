// Stand-in for Google Play services' Api: an API a client connects to, with its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
