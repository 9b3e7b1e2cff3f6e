/*
 * Holds the descriptive details of one item copy: call number, copy number, holdings chronology
 * and enumeration levels, free-text holdings information, a description level, and a visible
 * identifier with its type. It is a plain data holder that builds no XML. Callers set fields
 * directly and append holdings levels one at a time through the add methods.
 */
package org.dormetra.common.ncip.model;

import java.util.ArrayList;
import java.util.List;

public class NCIPItemDescription {
	private String callNumber = null;
	private String copyNumber = null;
	/**
	 * Both holdings lists start empty, so the add methods work on a fresh object. The getters
	 * return these lists themselves, so changes made through them show up here.
	 */
	private List<NCIPHoldingsChronologyLevel> holdingsChronology = new ArrayList<NCIPHoldingsChronologyLevel>();
	private List<NCIPHoldingsEnumerationLevel> holdingsEnumeration = new ArrayList<NCIPHoldingsEnumerationLevel>();
	private String unstructuredHoldingsInformation = null;
	private String itemDescriptionLevel = null;
	/**
	 * The visible identifier and its type are stored separately; nothing here keeps them paired.
	 */
	private String visibleItemIdentifier = null;
	private String visibleItemIdentifierType = null;

	public String getCallNumber() {
		return callNumber;
	}

	public String getCopyNumber() {
		return copyNumber;
	}

	public List<NCIPHoldingsChronologyLevel> getHoldingsChronology() {
		return holdingsChronology;
	}

	public List<NCIPHoldingsEnumerationLevel> getHoldingsEnumeration() {
		return holdingsEnumeration;
	}

	public String getUnstructuredHoldingsInformation() {
		return unstructuredHoldingsInformation;
	}

	public String getItemDescriptionLevel() {
		return itemDescriptionLevel;
	}

	public String getVisibleItemIdentifier() {
		return visibleItemIdentifier;
	}

	public String getVisibleItemIdentifierType() {
		return visibleItemIdentifierType;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public void setCopyNumber(String copyNumber) {
		this.copyNumber = copyNumber;
	}

	public void setHoldingsChronology(
			List<NCIPHoldingsChronologyLevel> holdingsChronology) {
		// Replaces the list; passing null makes a later addHoldingsChronology throw a
		// NullPointerException.
		this.holdingsChronology = holdingsChronology;
	}

	public void addHoldingsChronology(
			NCIPHoldingsChronologyLevel newHoldingsChronology) {
		holdingsChronology.add(newHoldingsChronology);
	}

	public void setHoldingsEnumeration(
			List<NCIPHoldingsEnumerationLevel> holdingsEnumeration) {
		// Replaces the list; passing null makes a later addHoldingsEnumeration throw a
		// NullPointerException.
		this.holdingsEnumeration = holdingsEnumeration;
	}

	public void addHoldingsEnumeration(
			NCIPHoldingsEnumerationLevel newHoldingsEnumeration) {
		holdingsEnumeration.add(newHoldingsEnumeration);
	}

	public void setUnstructuredHoldingsInformation(
			String unstructuredHoldingsInformation) {
		this.unstructuredHoldingsInformation = unstructuredHoldingsInformation;
	}

	public void setItemDescriptionLevel(String itemDescriptionLevel) {
		this.itemDescriptionLevel = itemDescriptionLevel;
	}

	public void setVisibleItemIdentifier(String visibleItemIdentifier) {
		this.visibleItemIdentifier = visibleItemIdentifier;
	}

	public void setVisibleItemIdentifierType(String visibleItemIdentifierType) {
		this.visibleItemIdentifierType = visibleItemIdentifierType;
	}
}
