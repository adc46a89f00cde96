package com.syvemex.toan.giaitoaninternet;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

import android.content.Context;
import android.net.ConnectivityManager;
import server.StandInServer;

/** A test class against the server stand-in: it runs before the class's first test and stops after its last. */
abstract class StandIn {
	static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandIn.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Starts the server stand-in on its data folder in stubs/ and points the app at it. */
	static StandInServer start() {
		StandInServer server = StandInServer.start(0, new File("stubs/server/data"));
		System.setProperty("app.server", server.url());
		return server;
	}

	/** Takes the device off the network, as the screens' isOnline() sees it. */
	static void offline() {
		ShadowConnectivityManager network = Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// The active network and both the Wi-Fi and mobile entries are cleared, so no way of
		// asking finds a connection.
		network.setActiveNetworkInfo(null);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}
}
