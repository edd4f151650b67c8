package com.lanlevio.readbook.music;

/**
 * The song a player switches to, as handed to OnSongChangedListener.onSongChanged. Nothing reads
 * any of its details yet, so it declares none.
 */
public class Song {
}
