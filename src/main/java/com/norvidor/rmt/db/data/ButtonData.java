package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import java.io.Serializable;

/**
 * A button of a remote (sub-device subIRId): its key index, type, order, place and look.
 */
@DatabaseTable(daoClass = ButtonDataDao.class, tableName = "buttonTable")
public class ButtonData implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private long subIRId;

    @DatabaseField
    private String name;

    @DatabaseField
    private int index;

    @DatabaseField
    private int type;

    @DatabaseField
    private int order;

    @DatabaseField
    private float x;

    @DatabaseField
    private float y;

    @DatabaseField
    private String background;

    @DatabaseField
    private String galleryDrawableName;

    @DatabaseField
    private int gallerySkinId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSubIRId() {
        return subIRId;
    }

    public void setSubIRId(long subIRId) {
        this.subIRId = subIRId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getGalleryDrawableName() {
        return galleryDrawableName;
    }

    public void setGalleryDrawableName(String galleryDrawableName) {
        this.galleryDrawableName = galleryDrawableName;
    }

    public int getGallerySkinId() {
        return gallerySkinId;
    }

    public void setGallerySkinId(int gallerySkinId) {
        this.gallerySkinId = gallerySkinId;
    }
}
