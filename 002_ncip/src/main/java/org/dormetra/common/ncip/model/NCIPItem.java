/*
 * Holds the state of one library item as an ILS connector reports it, and turns that state into
 * NCIP XML fragments. Callers fill the item through the constructors, setters and add methods,
 * then call buildItemXML with an indentation depth. That method writes the item id with its
 * holding agency, then dates, the request id, optional fields and transaction users. It hands
 * nested parts to NCIPAgency, NCIPLocation and NCIPUser, and builds the request agency through
 * NCIPRequestId. A hasOptionalData flag, turned on by some setters, decides whether the
 * ItemOptionalFields block is written at all, so it must be set before building.
 */
package org.dormetra.common.ncip.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jconfig.Configuration;
import org.dormetra.common.ncip.configuration.NCIPConfiguration;
import org.dormetra.common.ncip.request.NCIPRequest;
import org.dormetra.common.util.DateUtil;

/**
 * 
 * 
 * This class represents an item in a library.  It is the basic item of transaction between
 * library systems.  This item is the abstract of the entity that get transferred between a
 * lender and a borrower.
 * ILS connector will return the item with as much information provided by the ILS.
 * 
 */
 public class NCIPItem {

    static Logger log = Logger.getLogger(NCIPRequest.class);

    /**
     * Fetched once when the class loads and shared by every item; the (String, String) constructor
     * reads ILSDefaultAgency from it.
     */
    protected static final Configuration configuration = NCIPConfiguration.getInstance();

    private NCIPAgency holdingAgency = null;
    
    private String callNumber = null;

    /**
     * Decides whether buildItemXML writes ItemOptionalFields at all. Only setHasOptionalData,
     * addLocation and the setters for circulation status, electronic resource, hold queue length,
     * item description, locations and bibliographic description turn it on. Setting call number,
     * title, isbn, publisher or series alone does not, so those values stay out of the XML until
     * the flag is set some other way.
     */
    private boolean hasOptionalData = false;
    private String circulationStatus = null;
    private String electronicResource = null;
    /**
     * -1 means unknown. buildItemXML writes HoldQueueLength only for values of 0 or more, so a
     * length set to 0 is still written.
     */
    private int holdQueueLength = -1;
    private String itemDescription = null;
    /**
     * getLocations hands out this same list, so adding through it changes the item but does not
     * set hasOptionalData the way addLocation does.
     */
    private List<NCIPLocation> locations = new ArrayList<NCIPLocation>();    

    private String author = null;
    private String isbn = null;
    private String bibId = null;
    private String holdingsId = null;
    private String itemId = null;
    private String mediumType = null;
    private String publisher = null;
    private String series = null;
    private String title = null;
    
    /**
     * Both user lists are written inside ItemTransaction by buildItemXML, borrowers first and then
     * requesters.
     */
    private List<NCIPUser> borrowingUsers = new ArrayList<NCIPUser>();
    private List<NCIPUser> requestingUsers = new ArrayList<NCIPUser>();
    
    private NCIPRequestId requestId = null;
    
    /**
     * Kept as text and written as given (escaped), while mandatedAction and the other dates are
     * Date values formatted by DateUtil.getNcipDate.
     */
    private String holdPickupDate = null;
    private Date mandatedAction = null;
    
    private Date dateDue = null;
    private List<Date> datesRenewed = new ArrayList<Date>();
    private Date dateReturned = null;
    private NCIPBibliographicDescription bibliographicDescription = null;
    private String renewalCount = null;

    /**
     * @return the renewalCount
     */
    public String getRenewalCount() {
    	return renewalCount;
    }

    /**
     * @param renewalCount the renewalCount to set
     */
    public void setRenewalCount(String renewalCount) {
    	this.renewalCount = renewalCount;
    }

    private NCIPUser ncipUser = null;

    /**
     * Every other field keeps its default, so no ItemOptionalFields block is written until a
     * flag-setting setter runs.
     */
    public NCIPItem(NCIPAgency holdingAgency, String itemId) {
        super();
        this.holdingAgency = holdingAgency;
        this.itemId = itemId;
    }

    /**
     * Constructor for lookup item by item id, or added by holdingsId for agency from default
     * @param id
     * @param type
     */
    public NCIPItem(String id, String type) {
        super();
        // type is matched exactly and case-sensitively against three labels; a null or unknown
        // type stores the id nowhere. For example, ("123", "holdings id") sets holdingsId to 123
        // and leaves itemId null. buildItemXML then writes the text null inside
        // ItemIdentifierValue, because StringBuilder appends a null String that way.
        if(type != null) {
            if(type.equals("bibliographic id")) {
                bibId = id;
            }
            else if(type.equals("holdings id")) {
                holdingsId = id;
            }
            else if(type.equals("item id")) {
                itemId = id;
            }
        }
        // The holding agency always comes from the ILSDefaultAgency property, whatever type was
        // given.
        holdingAgency = new NCIPAgency(configuration.getProperty("ILSDefaultAgency"));
    }
    
    
    public NCIPUser getNcipUser() {
		return ncipUser;
	}


	public void setNcipUser(NCIPUser ncipUser) {
		this.ncipUser = ncipUser;
	}


	public NCIPRequestId getRequestId() {
		return requestId;
	}


	public void setRequestId(NCIPRequestId requestId) {
		this.requestId = requestId;
	}


	public String getCirculationStatus() {
		return circulationStatus;
	}


	public String getElectronicResource() {
		return electronicResource;
	}


	public int getHoldQueueLength() {
		return holdQueueLength;
	}


	public String getItemDescription() {
		return itemDescription;
	}


	/**
	 * Returns the live list, not a copy; the same holds for the borrowing, requesting and
	 * renewal-date getters.
	 */
	public List<NCIPLocation> getLocations() {
		return locations;
	}


    public String getCallNumber() {
        return callNumber;
    }

    /**
     * @return the holdingAgency
     */
    public NCIPAgency getHoldingAgency() {
        return holdingAgency;
    }

    /**
     * @return the author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @return the isbn
     */
    public String getIsbn() {
        return isbn;
    }

    /**
     * @return the bibId
     */
    public String getBibId() {
        return bibId;
    }

    /**
     * @return the holdingsId
     */
    public String getHoldingsId() {
        return holdingsId;
    }

    /**
     * @return the itemId
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * @return the mediumType
     */
    public String getMediumType() {
        return mediumType;
    }

    /**
     * @return the publisher
     */
    public String getPublisher() {
        return publisher;
    }

    /**
     * @return the series
     */
    public String getSeries() {
        return series;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the borrowingUsers
     */
    public List<NCIPUser> getBorrowingUsers() {
        return borrowingUsers;
    }


    /**
     * @return the requestingUsers
     */
    public List<NCIPUser> getRequestingUsers() {
        return requestingUsers;
    }


    /**
     * @param holdingAgency the holdingAgency to set
     */
    public void setHoldingAgency(NCIPAgency holdingAgency) {
        this.holdingAgency = holdingAgency;
    }


    /**
     * @param author the author to set
     */
    public void setAuthor(String author) {
        this.author = author;
    }


    /**
     * @param isbn the isbn to set
     */
    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }


    /**
     * @param bibId the bibId to set
     */
    public void setBibId(String bibId) {
        this.bibId = bibId;
    }


    /**
     * @param holdingsId the holdingsId to set
     */
    public void setHoldingsId(String holdingsId) {
        this.holdingsId = holdingsId;
    }


    /**
     * @param itemId the itemId to set
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    /**
     * @param mediumType the mediumType to set
     */
    public void setMediumType(String mediumType) {
        this.mediumType = mediumType;
    }


    /**
     * @param publisher the publisher to set
     */
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }


    /**
     * @param series the series to set
     */
    public void setSeries(String series) {
        this.series = series;
    }


    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param circulationStatus the circulationStatus to set
     */
    public void setCirculationStatus(String circulationStatus) {
        // Each of these setters sets the flag even for a null or empty value, so the
        // ItemOptionalFields wrapper is written even when none of its children qualify.
        hasOptionalData = true;
        this.circulationStatus = circulationStatus;
    }

    /**
     * @param electronicResource the electronicResource to set
     */
    public void setElectronicResource(String electronicResource) {
        hasOptionalData = true;
        this.electronicResource = electronicResource;
    }

    /**
     * @param holdQueueLength the holdQueueLength to set
     */
    public void setHoldQueueLength(int holdQueueLength) {
        hasOptionalData = true;
        this.holdQueueLength = holdQueueLength;
    }

    /**
     * @param itemDescription the itemDescription to set
     */
    public void setItemDescription(String itemDescription) {
        hasOptionalData = true;
        this.itemDescription = itemDescription;
    }

    /**
     * @param locations the locations to set
     */
    public void setLocations(List<NCIPLocation> locations) {
        // Replaces the list itself. buildItemXML tolerates null here, but a later addLocation
        // would then throw a NullPointerException.
        hasOptionalData = true;
        this.locations = locations;
    }

    public void addLocation(NCIPLocation newLocation) {
        hasOptionalData = true;
        this.locations.add(newLocation);
    }
    
    /**
     * Unlike the optional-field setters, this leaves hasOptionalData alone.
     */
    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    /**
     * Adds to whatever list is current, which after setBorrowingUsers is the caller's list.
     */
    public void addBorrowingUser(NCIPUser newBorrower) {
        this.borrowingUsers.add(newBorrower);
    }

    public void setBorrowingUsers(List<NCIPUser> newBorrowers) {
        this.borrowingUsers = newBorrowers;
    }

    public void addRequestingUser(NCIPUser newRequester) {
        this.requestingUsers.add(newRequester);
    }

    /**
     * Swaps in a new empty list rather than clearing the old one, so a list fetched earlier from
     * the getter keeps its entries and no longer affects this item.
     */
    public void resetBorrowingUsers() {
        this.borrowingUsers = new ArrayList<NCIPUser>();
    }

    public void resetRequestingUsers() {
        this.requestingUsers = new ArrayList<NCIPUser>();
    }

    public String getHoldPickupDate() {
        return holdPickupDate;
    }

    /**
     * @return the hasOptionalData
     */
    public boolean isHasOptionalData() {
        return hasOptionalData;
    }

    /**
     * @param hasOptionalData the hasOptionalData to set
     */
    public void setHasOptionalData(boolean hasOptionalData) {
        // false suppresses ItemOptionalFields even after flag-setting setters ran; true writes the
        // wrapper even with no fields set.
        this.hasOptionalData = hasOptionalData;
    }


    /**
     * @return the dateDue
     */
    public Date getDateDue() {
        return dateDue;
    }

    /**
     * @param dateDue the dateDue to set
     */
    public void setDateDue(Date dateDue) {
        this.dateDue = dateDue;
    }

    /**
     * @return the datesRenewed
     */
    public List<Date> getDatesRenewed() {
        return datesRenewed;
    }

    /**
     * @param datesRenewed the datesRenewed to set
     */
    public void setDatesRenewed(List<Date> datesRenewed) {
        this.datesRenewed = datesRenewed;
    }

    /**
     * @return the dateReturned
     */
    public Date getDateReturned() {
        return dateReturned;
    }

    /**
     * @param dateReturned the dateReturned to set
     */
    public void setDateReturned(Date dateReturned) {
        this.dateReturned = dateReturned;
    }


    /**
     * @return the configuration
     */
    public static Configuration getConfiguration() {
        return configuration;
    }


    /**
     * @param requestingUsers the requestingUsers to set
     */
    public void setRequestingUsers(List<NCIPUser> requestingUsers) {
        this.requestingUsers = requestingUsers;
    }


    /**
     * @param holdPickupDate the holdPickupDate to set
     */
    public void setHoldPickupDate(String holdPickupDate) {
        this.holdPickupDate = holdPickupDate;
    }

    
    /**
     * @return the mandatedAction
     */
    public Date getMandatedAction() {
        return mandatedAction;
    }

    
    /**
     * @param mandatedAction the mandatedAction to set
     */
    public void setMandatedAction(Date mandatedAction) {
        this.mandatedAction = mandatedAction;
    }

    /**
     * @return the bibliographicDescription
     */
    public NCIPBibliographicDescription getBibliographicDescription() {
    	return bibliographicDescription;
    }

    /**
     * @param bibliographicDescription the bibliographicDescription to set
     */
    public void setBibliographicDescription(NCIPBibliographicDescription bibliographicDescription) {
    	this.hasOptionalData = true;
    	this.bibliographicDescription = bibliographicDescription;
    }

    /**
     * Returns the item as NCIP XML lines indented by tabDepth tabs. The parts come in this order:
     * UniqueItemId, DateDue, RenewalCount, UniqueRequestId, ItemOptionalFields, ItemTransaction,
     * each only when its data is present. holdingAgency must be non-null, since its XML is always
     * written and the debug log reads its id.
     */
    public String buildItemXML(int tabDepth) {
        if(log.isDebugEnabled())
            log.debug("Entering buildItemXML for item with item ID " + itemId + " and agency ID " + holdingAgency.getAgencyId());
        StringBuilder builder = new StringBuilder();
        // The builder first collects tabDepth tabs into tabBuffer and is then replaced. With
        // tabDepth 2, tabBuffer is two tabs and the agency is built at depth 3.
        String tabBuffer = "";
        for(int i = 0; i < tabDepth; ++i) {
            builder.append("\t");
        }
        tabBuffer = builder.toString();
        
        builder = new StringBuilder();
        
        builder.append(tabBuffer).append("<UniqueItemId>\n");
        builder.append(holdingAgency.buildAgencyXML(tabDepth+1));
        builder.append(tabBuffer).append("\t<ItemIdentifierValue>").append(escapeXml(itemId)).append("</ItemIdentifierValue>\n");
        builder.append(tabBuffer).append("</UniqueItemId>\n");

        // Dates go through DateUtil.getNcipDate and are not escaped; DateDue sits outside
        // ItemOptionalFields.
        if (dateDue != null) {
            log.debug("Construyendo XML Response para DateDue...");
            if(log.isDebugEnabled())
                log.debug("Appending the date due: " + dateDue);
            builder.append(tabBuffer).append("\t\t<DateDue>").append(DateUtil.getNcipDate(dateDue)).append("</DateDue>\n");
        }
        // renewalCount is text, written escaped and only when non-empty.
        if (this.renewalCount != null && this.renewalCount.length() > 0) {
            if(log.isDebugEnabled())
                log.debug("Appending the medium type: " + this.renewalCount);                
            builder.append(tabBuffer).append("\t\t<RenewalCount>").append(escapeXml(this.renewalCount)).append("</RenewalCount>\n");
        }

        // Written only when a request id is set. getRequestsAgency must then return an agency,
        // whose XML is built two levels deeper than this item.
        if(requestId != null) {
            builder.append(tabBuffer).append("<UniqueRequestId>\n");
            builder.append(tabBuffer).append("\t<RequestIdentifierValue>").append(escapeXml(requestId.getRequestId())).append("</RequestIdentifierValue>\n");
            builder.append(requestId.getRequestsAgency().buildAgencyXML(tabDepth+2));
            builder.append(tabBuffer).append("</UniqueRequestId>\n");            
        }

        if(hasOptionalData) {

            builder.append(tabBuffer).append("<ItemOptionalFields>\n");

            // The block appears only when bibliographicDescription is non-null and one of these
            // six is non-empty. Inside the block, only Title comes from bibliographicDescription;
            // Author and the other children come from this item's own fields.
            if((bibliographicDescription != null) && ((bibliographicDescription.getAuthor() != null && bibliographicDescription.getAuthor().length() > 0)
                    || (bibliographicDescription.getTitle() != null && bibliographicDescription.getTitle().length() > 0)
                    || (isbn != null && isbn.length() > 0)
                    || (mediumType != null && mediumType.length() > 0)
                    || (publisher != null && publisher.length() > 0)
                    || (series != null && series.length() > 0))) {
                if(log.isDebugEnabled())
                    log.debug("Appending the bibliographic description");
                builder.append(tabBuffer).append("\t<BibliographicDescription>\n");
                if(author != null && author.length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the author: " + author);
                    builder.append(tabBuffer).append("\t\t<Author>").append(escapeXml(author)).append("</Author>\n");
                }
                if(isbn != null && isbn.length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the isbn: " + isbn);
                    builder.append(tabBuffer).append("\t\t<BibliographicItemId>\n");
                    builder.append(tabBuffer).append("\t\t\t<BibliographicItemIdentifierCode>ISBN</BibliographicItemIdentifierCode>\n");
                    builder.append(tabBuffer).append("\t\t\t<BibliographicItemIdentifier>").append(escapeXml(isbn)).append("</BibliographicItemIdentifier>\n");
                    builder.append(tabBuffer).append("\t\t</BibliographicItemId>\n");
                }
                // bibId is written here but is not part of the condition above, so a bib id alone
                // never opens BibliographicDescription.
                if(bibId != null && bibId.length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the bibliographic ID: " + bibId);
                    builder.append(tabBuffer).append("\t\t<BibliographicRecordId>\n");
                    builder.append(tabBuffer).append("\t\t\t<BibliographicRecordIdentifier>").append(escapeXml(bibId)).append("</BibliographicRecordIdentifier>\n");
                    builder.append(tabBuffer).append("\t\t\t<BibliographicRecordIdentifierCode>Bibliographic ID</BibliographicRecordIdentifierCode>\n");
                    builder.append(tabBuffer).append("\t\t</BibliographicRecordId>\n");
                }
                if(mediumType != null && mediumType.length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the medium type: " + mediumType);
                    builder.append(tabBuffer).append("\t\t<MediumType>").append(escapeXml(mediumType)).append("</MediumType>\n");
                }
                if(publisher != null && publisher.length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the publisher: " + publisher);
                    builder.append(tabBuffer).append("\t\t<Publisher>").append(escapeXml(publisher)).append("</Publisher>\n");
                }
                if(series != null && series.length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the series: " + series);
                    builder.append(tabBuffer).append("\t\t<SeriesTitleNumber>").append(escapeXml(series)).append("</SeriesTitleNumber>\n");
                }
                if(bibliographicDescription.getTitle() != null && bibliographicDescription.getTitle().length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the title: " + bibliographicDescription.getTitle());
                    builder.append(tabBuffer).append("\t\t<Title>").append(escapeXml(bibliographicDescription.getTitle())).append("</Title>\n");
                }
                builder.append(tabBuffer).append("\t</BibliographicDescription>\n");
            }
            // The remaining children of ItemOptionalFields follow in fixed order: circulation
            // status, electronic resource, hold queue length, pickup date, mandated action, item
            // description, locations.
            if(circulationStatus != null && circulationStatus.length() > 0) {
                if(log.isDebugEnabled())
                    log.debug("Appending the circulation status: " + circulationStatus);
                builder.append(tabBuffer).append("\t<CirculationStatus>").append(escapeXml(circulationStatus)).append("</CirculationStatus>\n");
            }

            if(electronicResource != null && electronicResource.length() > 0) {
                if(log.isDebugEnabled())
                    log.debug("Appending the electronic resource: " + electronicResource);
                // The one electronicResource value fills both ActualResource and
                // ReferenceToResource, with URL as the declared format.
                builder.append(tabBuffer).append("\t<ElectronicResource>\n");
                builder.append(tabBuffer).append("\t\t\t<ActualResource>").append(escapeXml(electronicResource)).append("</ActualResource>\n");
                builder.append(tabBuffer).append("\t\t\t<ElectronicDataFormatType>URL</ElectronicDataFormatType>\n");
                builder.append(tabBuffer).append("\t\t\t<ReferenceToResource>").append(escapeXml(electronicResource)).append("</ReferenceToResource>\n");
                builder.append(tabBuffer).append("\t</ElectronicResource>\n");
            }

            if(holdQueueLength >= 0) {
                if(log.isDebugEnabled())
                    log.debug("Appending the hold queue length: " + holdQueueLength);
                builder.append(tabBuffer).append("\t<HoldQueueLength>").append(holdQueueLength).append("</HoldQueueLength>\n");
            }

            // Only null is checked, so an empty pickup date still yields an empty element.
            if(holdPickupDate != null) {
                if(log.isDebugEnabled())
                    log.debug("Appending the hold pickup date: " + holdPickupDate);
                builder.append(tabBuffer).append("\t<HoldPickupDate>").append(escapeXml(holdPickupDate)).append("</HoldPickupDate>\n");
            }
            
            if(mandatedAction != null) {
                if(log.isDebugEnabled())
                    log.debug("Appending the mandatedAction date: " + mandatedAction);
                builder.append(tabBuffer).append("\t<MandatedAction>").append(DateUtil.getNcipDate(mandatedAction)).append("</MandatedAction>\n");
            }

            // Opens ItemDescription when either the call number or this item's own title field is
            // non-empty.
            if((callNumber != null && callNumber.length() > 0) || (title != null && title.length() > 0)) {
                if(log.isDebugEnabled())
                    log.debug("Appending the item description");
                builder.append(tabBuffer).append("\t<ItemDescription>\n");
                if(callNumber != null && callNumber.length() > 0) {
                    if(log.isDebugEnabled())
                        log.debug("Appending the call number: " + callNumber);
                    builder.append(tabBuffer).append("\t\t<CallNumber>").append(escapeXml(callNumber)).append("</CallNumber>\n");
                }
                if(title != null && title.length() > 0) {
                    // The item's own title becomes a VisibleItemId of type Title only when the
                    // bibliographic description carries no title. With both set, the title appears
                    // once, under BibliographicDescription.
                    if(bibliographicDescription == null || bibliographicDescription.getTitle() == null || bibliographicDescription.getTitle().length() == 0) {
                        if(log.isDebugEnabled())
                            log.debug("Appending the title: " + title);
                        builder.append(tabBuffer).append("\t\t<VisibleItemId>\n");
                        builder.append(tabBuffer).append("\t\t\t<VisibleItemIdentifier>").append(escapeXml(title)).append("</VisibleItemIdentifier>\n");
                        builder.append(tabBuffer).append("\t\t\t<VisibleItemIdentifierType>Title</VisibleItemIdentifierType>\n");
                        builder.append(tabBuffer).append("\t\t</VisibleItemId>\n");
                    }
                }
                builder.append(tabBuffer).append("\t</ItemDescription>\n");
            }

            // Each location writes its own XML one level deeper, in list order.
            if(locations != null && locations.size() > 0) {
                NCIPLocation location = null;
                for(int i = 0; i < locations.size(); ++i) {
                    location = locations.get(i);
                    if(log.isDebugEnabled())
                        log.debug("Appending the location: " + location);
                    builder.append(location.buildXML(tabDepth+1));
                }
            }

            builder.append(tabBuffer).append("</ItemOptionalFields>\n");
        }

        // The block appears when either list has entries. Both loops then run, so neither list may
        // be null at that point.
        if((borrowingUsers != null && borrowingUsers.size() > 0) || (requestingUsers != null && requestingUsers.size() > 0)) {
            builder.append(tabBuffer).append("<ItemTransaction>\n");
            for(NCIPUser borrower : borrowingUsers) {
                // Reuses the user XML with every UniqueUserId occurrence, opening and closing tags
                // alike, renamed to CurrentBorrower. replaceAll takes a regex, which this plain
                // word matches literally.
                builder.append(borrower.buildUserXML(tabDepth+1).replaceAll("UniqueUserId", "CurrentBorrower"));
            }
            for(NCIPUser requester : requestingUsers) {
                // Same renaming as above, to CurrentRequester.
                builder.append(requester.buildUserXML(tabDepth+1).replaceAll("UniqueUserId", "CurrentRequester"));
            }
            builder.append(tabBuffer).append("</ItemTransaction>\n");        
        }
        System.out.println(builder.toString());
        return builder.toString();
    }

    /**
     * Swaps the five XML special characters for entities, so "A&B <c>" becomes "A&amp;B
     * &lt;c&gt;". Quotes are escaped too, so the result also fits inside attribute values. Null
     * input returns null.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
