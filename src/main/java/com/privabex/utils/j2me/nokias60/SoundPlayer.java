/*
 * Keeps a fixed number of MIDI player slots, loads each from a resource or a byte range and
 * prefetches it, and tracks at most one current slot that shares a single volume level and an
 * on/off switch. Playing a different slot first stops the current one. pauseSound saves the
 * current position, and resumeSound replays the same slot from there with its last loop count.
 * After close releases the slots, any call that reaches checkIndex throws NullPointerException.
 */
package com.privabex.utils.j2me.nokias60;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundPlayer {
	private Player[] players = null;
	/**
	 * -1 means no current sound; playSound sets it and stopSound clears it.
	 */
	private int currentIndex = -1;
	private int currentLoopCount = 0;
	private int volumeLevel = 50;
	/**
	 * Position saved by pauseSound; -1 means none, so the next play starts from 0.
	 */
	private long currentMediaTime = -1;
	private boolean isOn = true;

	public SoundPlayer(int maxCount) {
		players = new Player[maxCount];
	}

	private void checkIndex(int index) throws Exception {
		if (players == null) {
			throw new NullPointerException();
		}
		if (index < 0 || index >= players.length) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	/**
	 * the method is used to set the sound resource
	 * 
	 * @param index
	 *            the index of the sound player
	 * @param name
	 *            the resource file
	 */
	public void setSoundData(int index, String name) throws Exception {
		checkIndex(index);
		if (players[index] != null) {
			players[index].close();
			players[index] = null;
			System.gc();
		}
		if (index == currentIndex) currentMediaTime = -1; // a new sound starts from its beginning
		InputStream is = getClass().getResourceAsStream(name);
		players[index] = Manager.createPlayer(is, "audio/midi");
		players[index].prefetch();
	}

	public void setSoundData(int index, byte[] data, int offset, int length)
			throws Exception {
		checkIndex(index);
		if (data == null) {
			throw new NullPointerException();
		}
		if (offset < 0 || offset + length > data.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (players[index] != null) {
			players[index].close();
			players[index] = null;
			System.gc();
		}
		if (index == currentIndex) currentMediaTime = -1; // a new sound starts from its beginning
		ByteArrayInputStream bas=new ByteArrayInputStream(data,offset,length);
		players[index] = Manager.createPlayer(bas, "audio/midi");
		players[index].prefetch();
	}

	public void stopSound() throws Exception {
		if (currentIndex == -1) {
			return;
		}
		checkIndex(currentIndex);
		if (players[currentIndex] == null) {
			currentIndex = -1;
			currentMediaTime = -1;
			return;
		}
		if (players[currentIndex].getState() == Player.STARTED) {
			players[currentIndex].stop();
		}
		currentIndex = -1;
		currentMediaTime = -1;
	}

	public void playSound(int index, int loopCount) throws Exception {
		if (!isOn) {
			return;
		}
		checkIndex(index);
		// Player.setLoopCount rejects 0, so a zero count plays nothing instead.
		if (loopCount == 0) {
			return;
		}
		if(players[index] == null){
			throw new NullPointerException();
		}
		// If the current slot is already playing, nothing happens; if it is paused, it restarts
		// from the saved time. For another slot, stopSound clears the saved time, so the new sound
		// starts at 0.
		if (index == currentIndex) {
			if (players[index].getState() == Player.STARTED) {
				return;
			}
		}else{
			stopSound();
		}
		players[index].setLoopCount(loopCount);
		if(currentMediaTime==-1){
			players[index].setMediaTime(0);
		}else{
			players[index].setMediaTime(currentMediaTime);
		}
		((VolumeControl) players[index]
				.getControl("VolumeControl")).setLevel(volumeLevel);
		players[index].start();
		currentIndex=index;
		currentLoopCount=loopCount;
		// Clearing the saved position makes resumeSound a no-op until the next pause.
		currentMediaTime=-1;
	}

	public void pauseSound() throws Exception {
		if(currentIndex==-1){
			return;
		}
		checkIndex(currentIndex);
		if (players[currentIndex] == null) {
			return;
		}
		if (players[currentIndex].getState() == Player.STARTED) {
			// Saving only while started means a second pause keeps the first position;
			// currentIndex stays set so resumeSound can find the slot.
			currentMediaTime = players[currentIndex].getMediaTime();
			players[currentIndex].stop();
		}
	}

	public void resumeSound() throws Exception {
		if (!isOn) {
			return;
		}
		if (currentIndex == -1 || currentMediaTime == -1) {
			return;
		}
		// playSound sees the same index on a stopped player and restarts from the saved time.
		playSound(currentIndex, currentLoopCount);
	}

	public void setSoundOn(boolean on) throws Exception {
		isOn = on;
		// stopSound also forgets the current slot, so a later resume cannot restart it.
		if(!isOn){
			stopSound();
		}
	}

	public boolean isSoundOn() {
		return isOn;
	}

	public void setVolume(int value) throws Exception{
		// A value of 150 becomes 100; the stored level is applied whenever playSound starts a
		// slot.
		if(value<0)value=0;
		if(value>100)value=100;
		volumeLevel=value;
		if(currentIndex==-1){
			return;
		}
		checkIndex(currentIndex);
		if(players[currentIndex]==null){
			return;
		}
		// A paused or stopped player picks up the new level when playSound next starts it.
		if(players[currentIndex].getState()==Player.STARTED){
			((VolumeControl) players[currentIndex]
					.getControl("VolumeControl")).setLevel(value);
		}
	}

	public int getVolume() {
		return volumeLevel;
	}

	public void close() {
		if (players == null) {
			return;
		}
		for (int i = 0; i < players.length; ++i) {
			if (players[i] == null) {
				continue;
			}
			players[i].close();
			players[i] = null;
		}
		players = null;
		System.gc();
	}
}
