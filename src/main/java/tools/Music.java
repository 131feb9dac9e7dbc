/*
 * Plays background music and sound effects for the game through static state. init must run first:
 * it loads every effect into a SoundPool and creates a looping MediaPlayer for the first track.
 * setMusic swaps the player for the track that matches a game state, and startMusic then plays it.
 * Pausing or stopping the music also turns effects off until the next start. musicSt gates the
 * music calls and soundSt gates playSound.
 */
package tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.example.onemian.Mian;
import com.example.onemian.R;

import java.io.IOException;

import rest.GameGK;

public class Music {
	private static Context context;
	private static MediaPlayer music = null;
	// 音效池
	private static SoundPool soundPool = null;
	public static boolean musicSt = true;
	public static boolean soundSt = true;
	private static int SaveID;
	private static int musicID[] = { R.raw.mune, R.raw.rest,R.raw.cg,R.raw.gk,R.raw.game0,R.raw.game1,R.raw.game2};
	private static int soundID[] = { R.raw.anniu, R.raw.xuanze, R.raw.jqian,R.raw.miaobiao,R.raw.jincheng
			, R.raw.shengli, R.raw.shibei,R.raw.yxshengji,R.raw.fangjineng,R.raw.daji,R.raw.huidao,R.raw.qiangci,
			R.raw.gongjian,R.raw.shandian,R.raw.xuanfeng,R.raw.huo,R.raw.zhangu,R.raw.tahsnegji,R.raw.siwang1,R.raw.siwang2,
			R.raw.siwang3,R.raw.siwang4,R.raw.sound1};

	/**
	 * Holds one pool id per soundID entry, in the same order.
	 * playSound takes an index here, not a resource id.
	 */
	private static int sound[] = new int[soundID.length];

	public static void init() {
		context = Mian.context;
		initSound();
		initMusic(0);
	}

	private static void initSound() {
		// Up to 20 effects can play at once, all on the music stream.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < sound.length; i++) {
			sound[i] = soundPool.load(context, soundID[i], 1);
		}
	}

	private static void initMusic(int id) {
		music = MediaPlayer.create(context, musicID[id]);
		music.setLooping(true);
		SaveID = id;
	}

	public static void removeMusic() {
		music.pause();
	}

	public static void playSound(int index) {
		if (soundSt) {
			// Plays once (loop 0) at full volume on both channels and at normal rate.
			soundPool.play(sound[index], 1, 1, 1, 0, 1);
			soundPool.resume(sound[index]);
		}
	}

	public static void startMusic() {
		if (musicSt) {
			if (music != null) {
				// A player from MediaPlayer.create is already prepared, so it is stopped first.
				// prepare is allowed from the stopped state, and start then plays the track from
				// the beginning.
				music.stop();
			}
			try {
				music.prepare();
				music.start();
				soundSt = true;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void pauseMusic() {
		if (musicSt) {
			music.pause();
			soundSt = false;
		}
	}

	public static void StopMusic() {
		if (musicSt) {
			music.stop();
			soundSt = false;
		}
	}

	public static void SetMusicOpenOrClose(boolean isOp) {
		// Both flags follow the switch, so turning music off also silences effects. They are set
		// first, as startMusic plays only while musicSt is on.
		musicSt = isOp;
		soundSt = isOp;
		if (isOp) {
			if (music != null) {
				music.release();
			}
			// The last chosen track is rebuilt with a fresh player, since the old one was just
			// released.
			initMusic(SaveID);
			startMusic();
			System.out.println("开启音乐");
		} else {
			music.stop();
			System.out.println("关闭音乐");
		}
	}

	public static void setMusic(int abc) {
		// Each case releases the current player and creates the new one but does not start it, so
		// startMusic has to follow. An unmatched state keeps the current player.
		switch (abc) {
		case Mian.STATE_Zhu:
			if (music != null) {
				music.release();
			}
			initMusic(0);
			break;
		case Mian.STATE_RestMune:
			if (music != null) {
				music.release();
			}
			initMusic(1);

			break;
		case Mian.STATE_CG:
			if (music != null) {
				music.release();
				
			}
			initMusic(2);

			break;
		case -1:
			if (music != null) {
				music.release();
			}
			initMusic(3);

			break;
		case Mian.STATE_Game:
			if (music != null) {
				music.release();
			}
			// game tracks rotate with the current level
			switch (GameGK.Seespx%3) {
			case 0:
				initMusic(4);
				break;
			case 1:
				initMusic(5);
				break;
			case 2:
				initMusic(6);
				break;

			default:
				break;
			}
			System.out.println("GameGK.Seespx"+GameGK.Seespx);
			break;
		default:
			break;
		}
	}
}
