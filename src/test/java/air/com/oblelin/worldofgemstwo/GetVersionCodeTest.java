/*
 * Runs GetVersionCode's main with no arguments and checks that, trimmed, it prints just
 * "1.000.163".
 */
package air.com.oblelin.worldofgemstwo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersionCode() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("1.000.163", printed.toString().trim());
	}
}
