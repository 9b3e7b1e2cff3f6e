package org.dormetra.common.ncip.model;

/**
 * One chronology level of an item's holdings, listed by NCIPItemDescription.
 */
public class NCIPHoldingsChronologyLevel {
}
