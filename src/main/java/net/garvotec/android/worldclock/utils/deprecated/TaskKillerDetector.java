package net.garvotec.android.worldclock.utils.deprecated;

import android.content.Context;

import net.garvotec.android.worldclock.utils.ConfigHelper;

/**
 * detectTaskKiller has an empty body, so its arguments, null included, are never read and the
 * restart callback is never invoked.
 */
public class TaskKillerDetector {

	/**
	 * Does nothing; task killer detection is no longer performed.
	 *
	 * @param context
	 *            context
	 * @param configHelper
	 *            config helper
	 * @param restartCallBack
	 *            restart callback
	 */
	public static void detectTaskKiller(Context context, ConfigHelper configHelper, RestartCallBack restartCallBack) {
	}

	/**
	 * Callback used for restarting
	 */
	public interface RestartCallBack {

		/**
		 * Called when service is supposed to restart itself after a taskKiller has been detected
		 */
		void restart();

	}
}
