/*
 * Prints a fixed version string to standard output when run.
 */
package air.com.oblelin.worldofgemstwo;

public class GetVersionCode {
	public static void main(String[] args) {
		System.out.println("1.000.163");
	}

}
