/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.lanlevio.readbook.bean;

public class VoiceHotRecommendBean {
}
