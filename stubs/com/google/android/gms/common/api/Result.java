// Stand-in for Google Play services' Result: what a call answers.
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
