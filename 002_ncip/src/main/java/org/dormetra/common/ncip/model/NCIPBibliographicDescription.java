package org.dormetra.common.ncip.model;

import java.util.Date;

import org.dormetra.common.util.DateUtil;

/**
 * An object that represents the bibliographic description from a NCIP Library
 * system.
 */
public class NCIPBibliographicDescription {
	/**
	 * Every field starts as null, and buildXML writes only the fields that are set. A fresh object
	 * therefore produces just an empty BibliographicDescription wrapper.
	 */
	private String author = null;
	private String authorOfComponent = null;
	private String bibliographicItemIdentifier = null;
	private String bibliographicItemIdentifierCode = null;
	private String bibliographicLevel = null;
	private String bibliographicRecordIdentifier = null;
	private String bibliographicRecordIdentifierCode = null;
	private NCIPAgency bibliographicRecordIdentifierAgency = null;
	private String bibliographicComponentIdentifier = null;
	private String bibliographicComponentIdentifierType = null;
	private String edition = null;
	private String electronicDataFormatType = null;
	private String language = null;
	private String mediumType = null;
	private String pagination = null;
	private String placeOfPublication = null;
	private Date publicationDate = null;
	private Date publicationDateOfComponent = null;
	private String publisher = null;
	private String seriesTitleNumber = null;
	private String sponsoringBody = null;
	private String title = null;
	private String titleOfComponent = null;

	/**
	 * Retrieve the author of the object.
	 * 
	 * @return The author of the item.
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * Retrieve the author of a component of the given object.
	 * 
	 * @return The author of the component of the object.
	 */
	public String getAuthorOfComponent() {
		return authorOfComponent;
	}

	/**
	 * Retrieve the identifier of the bibliographic description.
	 * 
	 * @return The identifier of the bibliographic description.
	 */
	public String getBibliographicItemIdentifier() {
		return bibliographicItemIdentifier;
	}

	/**
	 * Retrieve the identifier code that represents the type of identifier the
	 * bibliographic description object has.
	 * 
	 * @return The identifier code that represents the type of identifier the
	 *         bibliographic description has.
	 */
	public String getBibliographicItemIdentifierCode() {
		return bibliographicItemIdentifierCode;
	}

	/**
	 * Retrieve the bibliographic level of the object.
	 * 
	 * @return The bibliographic level of the object.
	 */
	public String getBibliographicLevel() {
		return bibliographicLevel;
	}

	/**
	 * Retrieve the bibliographic record identifier of the object.
	 * @return The bibliographic record identifier of the object.
	 */
	public String getBibliographicRecordIdentifier() {
		return bibliographicRecordIdentifier;
	}

	/**
	 * Retrieve the identifier code schema the object's bibliographic record
	 * identifier utilizes.
	 * 
	 * @return The identifier code schema the object's bibliographic record
	 *         identifier utilizes.
	 */
	public String getBibliographicRecordIdentifierCode() {
		return bibliographicRecordIdentifierCode;
	}
	
	/**
	 * Retrieves the agency value of the bibliographic record identifier for the
	 * object.
	 * 
	 * @return the agency value of the bibliographic record identifer.
	 */
	public NCIPAgency getBibliographicRecordIdentifierAgency() {
		return bibliographicRecordIdentifierAgency;
	}

	/**
	 * Retrieves the object's bibliographic component identifier.
	 * 
	 * @return The object's bibliographic component identifier.
	 */
	public String getBibliographicComponentIdentifier() {
		return bibliographicComponentIdentifier;
	}

	/**
	 * Retrieves The bibliographic component identifier type of the given
	 * object.
	 * 
	 * @return The bibliographic component identifier type of the given object.
	 */
	public String getBibliographicComponentIdentifierType() {
		return bibliographicComponentIdentifierType;
	}

	/**
	 * Retrieves the object's edition.
	 * 
	 * @return The object's edition.
	 */
	public String getEdition() {
		return edition;
	}

	/**
	 * Retrieves the electronic data format type of the given object.
	 * 
	 * @return the electronic data format type of the given object.
	 */
	public String getElectronicDataFormatType() {
		return electronicDataFormatType;
	}

	/**
	 * Retrieves the language of the given object.
	 * 
	 * @return The language of the given object.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Retrieves the medium type of the given object.
	 * 
	 * @return The medium type of the given object.
	 */
	public String getMediumType() {
		return mediumType;
	}

	/**
	 * Retrieves the pagination type of the given object.
	 * 
	 * @return The pagination type of the given object.
	 */
	public String getPagination() {
		return pagination;
	}

	/**
	 * Retrieves the place of publication of the given object.
	 * 
	 * @return The place of publication of the given object.
	 */
	public String getPlaceOfPublication() {
		return placeOfPublication;
	}

	/**
	 * Retrieves the publication date of the given object.
	 * 
	 * @return The publication date of the given object.
	 */
	public Date getPublicationDate() {
		return publicationDate;
	}

	/**
	 * Retrieves the publication date of the component of the given object.
	 * 
	 * @return The publication date of the component of the given object.
	 */
	public Date getPublicationDateOfComponent() {
		return publicationDateOfComponent;
	}

	/**
	 * Retrieves the publisher of the given object.
	 * 
	 * @return The publisher of the given object.
	 */
	public String getPublisher() {
		return publisher;
	}

	/**
	 * Retrieve the series title number of the object.
	 * 
	 * @return The series title number of the object.
	 */
	public String getSeriesTitleNumber() {
		return seriesTitleNumber;
	}

	/**
	 * Retrieve the sponsoring body of the object.
	 * 
	 * @return The sponsoring body of the object.
	 */
	public String getSponsoringBody() {
		return sponsoringBody;
	}

	/**
	 * Retrieve the title of the object represented.
	 * 
	 * @return The title of the object reprensted.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Retrieve the title of the component of the given object.
	 * 
	 * @return The title of the component of object.
	 */
	public String getTitleOfComponent() {
		return titleOfComponent;
	}

	/**
	 * Set the author of the given object.
	 * 
	 * @param author
	 *            The author of the given object.
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Set the author of a component in the object.
	 * 
	 * @param authorOfComponent
	 *            The author of a component in the object.
	 */
	public void setAuthorOfComponent(String authorOfComponent) {
		this.authorOfComponent = authorOfComponent;
	}

	/**
	 * Sets the object's bibliographic identifier.
	 * 
	 * @param bibliographicItemIdentifier
	 *            The object's bibliographic identifier.
	 */
	public void setBibliographicItemIdentifier(String bibliographicItemIdentifier) {
		// The identifier is written only if setBibliographicItemIdentifierCode was also given a
		// non-null value.
		this.bibliographicItemIdentifier = bibliographicItemIdentifier;
	}

	/**
	 * Sets the bibliographic item identifier code of the object.
	 * @param bibliographicItemIdentifierCode The bibliographic item 
	 * 										  identifier code of the object.
	 */
	public void setBibliographicItemIdentifierCode(String bibliographicItemIdentifierCode) {
		// The code has no effect on the output unless the item identifier is also set.
		this.bibliographicItemIdentifierCode = bibliographicItemIdentifierCode;
	}

	/**
	 * Sets the object's bibliographic level.
	 * @param bibliographicLevel The object's bibliographic level.
	 */
	public void setBibliographicLevel(String bibliographicLevel) {
		this.bibliographicLevel = bibliographicLevel;
	}

	/**
	 * Sets the bibliographic record id of the object.
	 * 
	 * @param bibliographicRecordIdentifier 
	 * 				The bibliographic record id of the object.
	 */
	public void setBibliographicRecordIdentifier(String bibliographicRecordIdentifier) {
		// The record identifier is written only together with a record identifier code or agency.
		this.bibliographicRecordIdentifier = bibliographicRecordIdentifier;
	}

	/**
	 * Sets the bibliographic record id code of the object.
	 * 
	 * @param bibliographicRecordIdentifierCode The bibliographic record id code
	 * 											of the object.
	 */
	public void setBibliographicRecordIdentifierCode(String bibliographicRecordIdentifierCode) {
		// The record identifier code has no effect on the output unless the record identifier is
		// also set.
		this.bibliographicRecordIdentifierCode = bibliographicRecordIdentifierCode;
	}
	
	/**
	 * Sets the agency definition of the ID for the bibliographic record.
	 * 
	 * @param bibliographicRecordIdentifierAgency
	 *            The agency definition of the ID for the bibliographic record.
	 */
	public void setBibliographicRecordIdentifierAgency(
			NCIPAgency bibliographicRecordIdentifierAgency) {
		this.bibliographicRecordIdentifierAgency = bibliographicRecordIdentifierAgency;
	}

	/**
	 * Sets the bibliographic component identifier for the object.
	 * 
	 * @param bibliographicComponentIdentifier
	 *            The bibliographic component identifier for the object.
	 */
	public void setBibliographicComponentIdentifier(
			String bibliographicComponentIdentifier) {
		// The component identifier is written only together with a non-null component identifier
		// type.
		this.bibliographicComponentIdentifier = bibliographicComponentIdentifier;
	}

	/**
	 * Sets the bibliographic component identifier type of the object.
	 * 
	 * @param bibliographicComponentIdentifierType
	 *            The bibliographic component identifier type of the object.
	 */
	public void setBibliographicComponentIdentifierType(
			String bibliographicComponentIdentifierType) {
		// This value is written into the BibliographicComponentIdentifierCode element, and only
		// when the component identifier is also set.
		this.bibliographicComponentIdentifierType = bibliographicComponentIdentifierType;
	}

	/**
	 * Sets the object's edition.
	 * 
	 * @param edition
	 *            The object's edition.
	 */
	public void setEdition(String edition) {
		this.edition = edition;
	}

	/**
	 * Sets the electronic data format type of the object.
	 * 
	 * @param electronicDataFormatType
	 *            The electronic data format type of the object.
	 */
	public void setElectronicDataFormatType(String electronicDataFormatType) {
		this.electronicDataFormatType = electronicDataFormatType;
	}

	/**
	 * Sets the object's language.
	 * 
	 * @param language
	 *            The object's language.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Sets the object's medium type.
	 * 
	 * @param mediumType
	 *            The object's medium type.
	 */
	public void setMediumType(String mediumType) {
		this.mediumType = mediumType;
	}

	/**
	 * Sets the object's pagination.
	 * 
	 * @param pagination
	 *            The object's pagination.
	 */
	public void setPagination(String pagination) {
		this.pagination = pagination;
	}

	/**
	 * Sets the place of publication of the object.
	 * 
	 * @param placeOfPublication
	 *            The place of publication of the object.
	 */
	public void setPlaceOfPublication(String placeOfPublication) {
		this.placeOfPublication = placeOfPublication;
	}

	/**
	 * Sets the publication date of the object.
	 * 
	 * @param publicationDate
	 *            The publication date of the object.
	 */
	public void setPublicationDate(Date publicationDate) {
		this.publicationDate = publicationDate;
	}

	/**
	 * Sets the publication date of the objects component.
	 * 
	 * @param publicationDateOfComponent
	 *            The publication date of the objects component.
	 */
	public void setPublicationDateOfComponent(Date publicationDateOfComponent) {
		this.publicationDateOfComponent = publicationDateOfComponent;
	}

	/**
	 * Sets the object's publisher.
	 * 
	 * @param publisher
	 *            The object's publisher.
	 */
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * Sets the series title number of the object.
	 * 
	 * @param seriesTitleNumber
	 *            The series title number of the object.
	 */
	public void setSeriesTitleNumber(String seriesTitleNumber) {
		this.seriesTitleNumber = seriesTitleNumber;
	}

	/**
	 * Sets the sponsoring body of the object.
	 * 
	 * @param sponsoringBody
	 *            The sponsoring body of the object.
	 */
	public void setSponsoringBody(String sponsoringBody) {
		this.sponsoringBody = sponsoringBody;
	}

	/**
	 * Sets the title of the object.
	 * 
	 * @param title
	 *            The title of the object.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets the title of a component of the object.
	 * 
	 * @param titleOfComponent
	 *            The title of a component of the object.
	 */
	public void setTitleOfComponent(String titleOfComponent) {
		this.titleOfComponent = titleOfComponent;
	}

	/**
	 * Build the XML Document representation of the object.
	 * 
	 * @param tabDepth
	 *            The indention depth for the XML.
	 * @return The XML segment of the given object.
	 */
	public String buildXML(int tabDepth) {
		// Only the tab prefix is built here: tabDepth 2 gives two tabs. The builder is then
		// replaced for the actual output.
		StringBuilder builder = new StringBuilder();

		String tabBuffer = "";
		for (int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();

		/*
		 * <!-- =========================================================== -->
		 * <!-- (REQUIRED) Bibliographic Description -->
		 * <BibliographicDescription>
		 */
		builder = new StringBuilder();
		// The wrapper sits at exactly tabDepth. Its children are prefixed with tabBuffer plus one
		// tab, and the identifier pairs nested inside them get two tabs.
		builder.append(tabBuffer)
				.append("<BibliographicDescription>\n");

		/*
		 * <!-- (OPTIONAL) Author -->
		 * <Author></Author>
		 */
		if (author != null) {
			// Each optional element is written only when its field is non-null. An empty string
			// still produces an empty element such as <Author></Author>.
			builder.append(tabBuffer).append("\t<Author>").append(escapeXml(author))
					.append("</Author>\n");
		}

		/*
		 * <!-- (OPTIONAL) AuthorOfComponent -->
		 * <AuthorOfComponent></AuthorOfComponent>
		 */
		if (authorOfComponent != null) {
			builder.append(tabBuffer).append("\t<AuthorOfComponent>")
					.append(escapeXml(authorOfComponent)).append("</AuthorOfComponent>\n");
		}

		/*
		 * <!-- ? (OPTIONAL) Bibliographic Item Id -->
		 * <BibliographicItemId>
		 */
		if (bibliographicItemIdentifier != null
				&& bibliographicItemIdentifierCode != null) {
			// This block and the component id block below each need both halves set, and the record
			// id block needs its identifier with a code or an agency. Otherwise the whole wrapper
			// element is left out without any warning. The component type is written inside an
			// element named BibliographicComponentIdentifierCode.
			builder.append(tabBuffer).append("\t<BibliographicItemId>\n");

			/*
			 * <!-- (OPTIONAL) BibliographicItemIdentifier -->
			 * <BibliographicItemIdentifier>
			 * urn:isbn:9788653702693</BibliographicItemIdentifier>
			 */
			builder.append(tabBuffer).append("\t\t<BibliographicItemIdentifier>")
					.append(escapeXml(bibliographicItemIdentifier))
					.append("</BibliographicItemIdentifier>\n");

			/*
			 * <!-- (OPTIONAL) BibliographicItemIdentifierCode -->
			 * <BibliographicItemIdentifierCode>ISBN</BibliographicItemIdentifierCode>
			 */
			builder.append(tabBuffer).append("\t\t<BibliographicItemIdentifierCode>")
					.append(escapeXml(bibliographicItemIdentifierCode))
					.append("</BibliographicItemIdentifierCode>\n");

			// </BibliographicItemId>
			builder.append(tabBuffer).append("\t</BibliographicItemId>\n");
		}

		/*
		 * <!-- (OPTIONAL) BibliographicLevel -->
		 * <BibliographicLevel>monograph</BibliographicLevel>
		 */
		if (bibliographicLevel != null) {
			builder.append(tabBuffer).append("\t<BibliographicLevel>")
					.append(escapeXml(bibliographicLevel))
					.append("</BibliographicLevel>\n");
		}

		/*
		 * <BibliographicRecordId>
		 */
		if (bibliographicRecordIdentifier != null
				&& (bibliographicRecordIdentifierCode != null || bibliographicRecordIdentifierAgency != null)) {
			// <BibliographicRecordId>
			builder.append(tabBuffer).append("\t<BibliographicRecordId>\n");

			/*
			 * <!-- (OPTIONAL) BibliographicRecordIdentifier -->
			 * <BibliographicRecordIdentifier>
			 * urn:isbn:9788653702693</BibliographicRecordIdentifier>
			 */
			builder.append(tabBuffer).append("\t\t<BibliographicRecordIdentifier>")
					.append(escapeXml(bibliographicRecordIdentifier))
					.append("</BibliographicRecordIdentifier>\n");

			// The agency that assigned the identifier, when one is set.
			if (bibliographicRecordIdentifierAgency != null) {
				builder.append(bibliographicRecordIdentifierAgency.buildAgencyXML(tabDepth + 2));
			}

			/*
			 * <!-- (OPTIONAL) BibliographicRecordIdentifierCode -->
			 * <BibliographicRecordIdentifierCode>ISBN</BibliographicRecordIdentifierCode>
			 */
			if (bibliographicRecordIdentifierCode != null) {
				builder.append(tabBuffer).append("\t\t<BibliographicRecordIdentifierCode>")
						.append(escapeXml(bibliographicRecordIdentifierCode))
						.append("</BibliographicRecordIdentifierCode>\n");
			}

			// </BibliographicRecordId>
			builder.append(tabBuffer).append("\t</BibliographicRecordId>\n");
		}

		/*
		 * (OPTIONAL) BibliographicComponentId
		 * <BibliographicComponentId>
		 */
		if (bibliographicComponentIdentifier != null
				&& bibliographicComponentIdentifierType != null) {
			// <BibliographicComponentId>
			builder.append(tabBuffer).append("\t<BibliographicComponentId>\n");

			/*
			 * <!-- (OPTIONAL) BibliographicComponentIdentifier -->
			 * <BibliographicComponentIdentifier>
			 * urn:isbn:9788653702693</BibliographicComponentIdentifier>
			 */
			builder.append(tabBuffer).append("\t\t<BibliographicComponentIdentifier>")
					.append(escapeXml(bibliographicComponentIdentifier))
					.append("</BibliographicComponentIdentifier>\n");

			/*
			 * <!-- (OPTIONAL) BibliographicComponentIdentifierCode -->
			 * <BibliographicComponentIdentifierCode>ISBN</BibliographicComponentIdentifierCode>
			 */
			builder.append(tabBuffer)
					.append("\t\t<BibliographicComponentIdentifierCode>")
					.append(escapeXml(bibliographicComponentIdentifierType))
					.append("</BibliographicComponentIdentifierCode>\n");

			// </BibliographicComponentId>
			builder.append(tabBuffer).append("\t</BibliographicComponentId>\n");
		}

		/*
		 * <!-- (OPTIONAL) Edition -->
		 * <Edition>5th</Edition>
		 */
		if (edition != null) {
			// The remaining optional elements are written in the fixed order of these appends.
			// Reordering the blocks changes the element order in the output.
			builder.append(tabBuffer).append("\t<Edition>").append(escapeXml(edition))
					.append("</Edition>\n");
		}

		/*
		 * <!-- (OPTIONAL) ElectronicDataFormatType -->
		 * <ElectronicDataFormatType></ElectronicDataFormatType>
		 */
		if (electronicDataFormatType != null) {
			builder.append(tabBuffer).append("\t<ElectronicDataFormatType>")
					.append(escapeXml(electronicDataFormatType))
					.append("</ElectronicDataFormatType>\n");
		}

		/*
		 * <!-- (OPTIONAL) Language -->
		 * <Language>English</Language>
		 */
		if (language != null) {
			builder.append(tabBuffer).append("\t<Language>").append(escapeXml(language))
					.append("</Language>\n");
		}

		/*
		 * <!-- (OPTIONAL) MediumType -->
		 * <MediumType></MediumType>
		 */
		if (mediumType != null) {
			builder.append(tabBuffer).append("\t<MediumType>")
					.append(escapeXml(mediumType)).append("</MediumType>\n");
		}

		/*
		 * <!-- (OPTIONAL) Pagination -->
		 * <Pagination></Pagination>
		 */
		if (pagination != null) {
			builder.append(tabBuffer).append("\t<Pagination>")
					.append(escapeXml(pagination)).append("</Pagination>\n");
		}

		/*
		 * <!-- (OPTIONAL) PlaceOfPublication -->
		 * <PlaceOfPublication>Tronto</PlaceOfPublication>
		 */
		if (placeOfPublication != null) {
			builder.append(tabBuffer).append("\t<PlaceOfPublication>")
					.append(escapeXml(placeOfPublication))
					.append("</PlaceOfPublication>\n");
		}

		/*
		 * <!-- (OPTIONAL) PublicationDate, PublicationDateOfComponent -->
		 */
		if (publicationDate != null) {
			builder.append(tabBuffer).append("\t<PublicationDate>")
					.append(DateUtil.getNcipDate(publicationDate)).append("</PublicationDate>\n");
		}
		if (publicationDateOfComponent != null) {
			builder.append(tabBuffer).append("\t<PublicationDateOfComponent>")
					.append(DateUtil.getNcipDate(publicationDateOfComponent))
					.append("</PublicationDateOfComponent>\n");
		}

		/*
		 * <!-- (OPTIONAL) Publisher -->
		 * <Publisher></Publisher>
		 */
		if (publisher != null) {
			builder.append(tabBuffer).append("\t<Publisher>")
					.append(escapeXml(publisher)).append("</Publisher>\n");
		}

		/*
		 * <!-- (OPTIONAL) SeriesTitleNumber -->
		 * <SeriesTitleNumber></SeriesTitleNumber>
		 */
		if (seriesTitleNumber != null) {
			builder.append(tabBuffer).append("\t<SeriesTitleNumber>")
					.append(escapeXml(seriesTitleNumber)).append("</SeriesTitleNumber>\n");
		}

		/*
		 * <!-- (OPTIONAL) SponsoringBody -->
		 * <SponsoringBody></SponsoringBody>
		 */
		if (sponsoringBody != null) {
			builder.append(tabBuffer).append("\t<SponsoringBody>")
					.append(escapeXml(sponsoringBody)).append("</SponsoringBody>\n");
		}

		/*
		 * <!-- (OPTIONAL) Title -->
		 * <Title>Java - A Beginners Guide</Title>
		 */
		if (title != null) {
			builder.append(tabBuffer).append("\t<Title>").append(escapeXml(title))
					.append("</Title>\n");
		}

		/*
		 * <!-- (OPTIONAL) TitleOfComponent -->
		 * <TitleOfComponent></TitleOfComponent>
		 */
		if (titleOfComponent != null) {
			builder.append(tabBuffer).append("\t<TitleOfComponent>")
					.append(escapeXml(titleOfComponent)).append("</TitleOfComponent>\n");
		}

		// </BibliographicDescription>
		builder.append(tabBuffer).append("</BibliographicDescription>");

		// The closing BibliographicDescription tag is appended without a trailing newline, unlike
		// every child line, so a caller adding more XML after it must supply its own line break.
		return builder.toString();
	}

	/**
	 * The same escaping is repeated as a private copy in each model class here, so a change to the
	 * escaped set must be made in every copy.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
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
