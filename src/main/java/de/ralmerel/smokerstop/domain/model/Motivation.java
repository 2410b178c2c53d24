/*
 * Stores one motivation in the motivations table: caption and message resource ids, an int type, a
 * Validator and two collections of Formula rows. The Validator is a foreign column, and the
 * collections are eager foreign collections filled from the formula table through Formula's
 * motivationCaption and motivationMessage fields. The collection getters return copies.
 */
package de.ralmerel.smokerstop.domain.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(tableName = "motivations")
public class Motivation implements Serializable {
    /**
     * Column name of type, public so queries can filter by it.
     */
    public static final String TYPE = "type";

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private int captionRes;

    @DatabaseField
    private int messageRes;

    @DatabaseField(columnName = TYPE)
    private int type;

    /**
     * foreignAutoRefresh reads the whole Validator row when a motivation is loaded, not only its
     * id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Validator validator;

    /**
     * Eager, so the collection is read with the motivation and holds every formula row whose
     * motivationCaption points to this one.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "motivationCaption")
    private Collection<Formula> captionFormulas;

    @ForeignCollectionField(eager = true, foreignFieldName = "motivationMessage")
    private Collection<Formula> messageFormulas;

    public Motivation() {}

    /**
     * Both collections are stored as given; in the database, each formula's own motivationCaption
     * or motivationMessage column decides which collection it belongs to.
     */
    public Motivation(final int captionRes, final int messageRes, final int type, final Validator validator, final Collection<Formula> captionFormulas, final Collection<Formula> messageFormulas) {
        this.captionRes = captionRes;
        this.messageRes = messageRes;
        this.type = type;
        this.validator = validator;
        this.captionFormulas = captionFormulas;
        this.messageFormulas = messageFormulas;
    }

    public long getId() {
        return id;
    }

    public int getCaptionRes() {
        return captionRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public int getType() {
        return type;
    }

    public Validator getValidator() {
        return validator;
    }

    /**
     * Returns a new ArrayList, so changing it leaves the stored collection untouched; a null
     * collection gives null, not an empty list.
     */
    public ArrayList<Formula> getCaptionFormulas() {
        return captionFormulas != null ? new ArrayList<Formula>( captionFormulas ) : null;
    }

    public ArrayList<Formula> getMessageFormulas() {
        return messageFormulas != null ? new ArrayList<Formula>( messageFormulas ) : null;
    }
}
