package com.belralix;

import static org.junit.Assert.assertTrue;

import com.example.onemian.MainActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	/** "/assets/img/000.png" opens the asset img/000.png. */
	@Test
	public void aPathFromTheSeparatorOpensTheAsset() throws Exception {
		// The assets are read through MainActivity.activity; creating it would start the game.
		MainActivity.activity = Robolectric.buildActivity(MainActivity.class).get();
		try (InputStream in = Resources.openResource("/assets/img/000.png")) {
			assertTrue(in.read() >= 0);
		}
	}
}
