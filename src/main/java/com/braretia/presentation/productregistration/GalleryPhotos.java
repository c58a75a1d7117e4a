package com.braretia.presentation.productregistration;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GalleryPhotos implements Parcelable{

    private final List<GalleryPhoto> photos;
    private List<GalleryPhoto> photosSelected;
    private boolean onEdit = false;
    private boolean changed = false;
    private Integer picturesPerRow;

    public static final Parcelable.Creator<GalleryPhotos> CREATOR = new Parcelable.Creator<GalleryPhotos>() {

        @Override
        public GalleryPhotos createFromParcel(Parcel source) {
            return new GalleryPhotos(source);
        }

        @Override
        public GalleryPhotos[] newArray(int size) {
            return new GalleryPhotos[size];
        }
    };

    protected GalleryPhotos(Parcel in) {
        photos = in.createTypedArrayList(GalleryPhoto.CREATOR);
        onEdit = in.readByte() != 0;
        changed = in.readByte() != 0;
        picturesPerRow = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Cria uma instancia de galeria de fotos, juntamente com um número de fotos por linha,
     * usado para converter posições (x,y) em índices da lista.
     * @param picturesPerRow
     */
    public GalleryPhotos(Collection<GalleryPhoto> photos, Integer picturesPerRow) {
        this.photos = new ArrayList<>(photos);
        this.photosSelected = new ArrayList<>(this.photos);
        this.picturesPerRow = picturesPerRow;
    }

    /**
     * Coloca uma foto especifica em uma determinada posição (x,y); caso a posição ainda não exista,
     * a foto é adicionada ao final da lista
     * @param x
     * @param y
     * @param photo
     */
    public void setOnPosition(int x, int y, GalleryPhoto photo){
        int pos = (y * picturesPerRow) + x;

        if (pos >= photos.size()) {
            this.photos.add(photo);
        }else{
            this.photos.set(pos, photo);
        }

        this.photosSelected =  new ArrayList<>(this.photos);
        this.changed = true;
    }

    public void addAll(Collection<GalleryPhoto> photos) {
        this.photos.addAll(photos);
        this.photosSelected =  new ArrayList<>(this.photos);
        this.changed = true;
    }

    /**
     * Remove um elemento de uma determinada posição da lista.
     * As posições são criadas 'on the fly' então não é possível especificar um item até que ele exista.
     * @param x
     * @param y
     */
    public void removeOnPosition(int x, int y){
        int pos = (y * picturesPerRow) + x;
        this.photos.remove(pos);

        this.photosSelected =  new ArrayList<>(this.photos);
        this.changed = true;
    }

    public boolean isOnEdit() {
        return onEdit;
    }

    public boolean needUpload() {
        return !onEdit || (onEdit && changed);
    }

    public List<GalleryPhoto> all() {
        return photos;
    }

    public List<GalleryPhoto> getPhotosByQuantity(Integer limit) {
        if (photosSelected == null) {
            photosSelected = new ArrayList<>(photos);
        }

        List<GalleryPhoto> photosSelectedClone = new ArrayList<>(photosSelected);

        List<GalleryPhoto> subList = photosSelectedClone.subList(0, limit > photosSelectedClone.size() ? photosSelectedClone.size() : limit);

        photosSelected.removeAll(subList);

        return subList;
    }

    /**
     * Hands out the photos from the first one again, for when the rows are built anew (a
     * recreated screen keeps this same instance).
     */
    public void rewind() {
        photosSelected = null;
    }

    public int size() {
        return this.photos.size();
    }

    public boolean isEmpty() {
        return this.photos.isEmpty();
    }

    /**
     * Factory method that creates an instance of GalleryPhotos in edit mode
     * @param images
     * @param picturesPerRow
     * @return the new instance
     */
    public static GalleryPhotos editing(Collection<GalleryPhoto> images, Integer picturesPerRow) {
        GalleryPhotos photos = new GalleryPhotos(images, picturesPerRow);
        photos.onEdit = true;
        return photos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.photos);
        dest.writeByte(this.onEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
        dest.writeValue(this.picturesPerRow);
    }
}
