package com.tibco.bw.refactoring.adapter2plugin.palette.common.beans;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Link;
import org.eclipse.gmf.runtime.notation.Style;

/**
 * One old link of a migrated activity: the link, its far end (the source activity of an incoming
 * link or the target activity of an outgoing one) and the line and font styles of its old edge.
 */
public class LinkDetails {

	private Link link;
	private Activity sourceActivity;
	private Activity targetActivity;
	private Style edgeStyle;
	private Style fontStyle;

	public Link getLink() {
		return link;
	}

	public void setLink(Link link) {
		this.link = link;
	}

	public Activity getSourceActivity() {
		return sourceActivity;
	}

	public void setSourceActivity(Activity sourceActivity) {
		this.sourceActivity = sourceActivity;
	}

	public Activity getTargetActivity() {
		return targetActivity;
	}

	public void setTargetActivity(Activity targetActivity) {
		this.targetActivity = targetActivity;
	}

	public Style getEdgeStyle() {
		return edgeStyle;
	}

	public void setEdgeStyle(Style edgeStyle) {
		this.edgeStyle = edgeStyle;
	}

	public Style getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(Style fontStyle) {
		this.fontStyle = fontStyle;
	}
}
