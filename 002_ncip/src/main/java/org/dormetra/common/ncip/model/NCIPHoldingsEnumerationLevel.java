package org.dormetra.common.ncip.model;

/**
 * One enumeration level of an item's holdings, listed by NCIPItemDescription.
 */
public class NCIPHoldingsEnumerationLevel {
}
