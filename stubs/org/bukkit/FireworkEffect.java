// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit;

public class FireworkEffect {
	public enum Type { BALL_LARGE }

	private final Builder b;

	private FireworkEffect(Builder b) { this.b = b; }
	public static Builder builder() { return new Builder(); }
	@Override
	public String toString() { return b.type + " " + b.color + " fading to " + b.fade + (b.flicker ? " flicker" : "") + (b.trail ? " trail" : ""); }

	public static class Builder {
		private boolean flicker, trail;
		private Color color, fade;
		private Type type;

		public Builder flicker(boolean f) { flicker = f; return this; }
		public Builder trail(boolean t) { trail = t; return this; }
		/**
		 * This keeps only the last color, unlike Bukkit, whose builder collects every color.
		 */
		public Builder withColor(Color c) { color = c; return this; }
		public Builder withFade(Color c) { fade = c; return this; }
		public Builder with(Type t) { type = t; return this; }
		public FireworkEffect build() { return new FireworkEffect(this); }
	}
}
