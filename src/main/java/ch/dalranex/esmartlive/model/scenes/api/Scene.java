/*
 * Mutable description of one scene: its identifiers, name, icon key, access level and GPIO
 * binding. The access and GPIO values are the singleton instances of the sealed types in this
 * package. SceneNode subclasses point back to a Scene to attach per-device settings. The icon name
 * is turned into a drawable id through SceneIcons on demand.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.SceneIcons;

public final class Scene {
    private int id;
    private int num;
    private boolean active;
    private int nodeGroupId;
    private String name;

    private String pic;
    private String version;
    private AccessType accessType;

    private GPIOFunction gpioFunction;

    private GPIODirection gpioDirection;

    private int sector;
    /**
     * Not a constructor argument, so every new Scene starts with false until setModified is
     * called.
     */
    private boolean modified;

    /**
     * Produces an empty scene: zero numbers, false flag, and null for name, pic, version, access
     * type and GPIO fields. Callers must set these before using them.
     */
    public Scene()  {
        this(0,0,false,0,null, null, null, null, null, null, 0);
    }

    /**
     * Recomputed on each call from the current pic, so a later setPic changes the result; with the
     * no-arg constructor pic is still null here.
     */
    public int getDrawableID()  {
        return SceneIcons.getDrawableID(pic);
    }

    /**
     * The sealed-type values have no toString of their own, so they print in Object's default
     * class-name-and-hash form.
     */
    @Override
    public String toString()  {
        return "Scene(id=" + id + ", num=" + num + ", active=" + active + ", nodeGroupId=" + nodeGroupId + ", name=" + name + ", pic=" + pic + ", version=" + version + ", accessType="+accessType+
                ", gpioFunction="+gpioFunction+", gpioDirection="+gpioDirection+", sector="+sector+", modified="+modified+")";
    }


    /**
     * Assigns every field except modified, which keeps its default false.
     */
    public Scene( int id,
                  int num,
                  boolean active,
                  int nodeGroupId,
                  String name,
                  String pic,
                  String version,
                  AccessType accessType,
                  GPIOFunction gpioFunction,
                  GPIODirection gpioDirection,
                  int sector)
    {
        this.id = id;
        this.num = num;
        this.active = active;
        this.nodeGroupId = nodeGroupId;
        this.name = name;
        this.pic = pic;
        this.version = version;
        this.accessType = accessType;
        this.gpioFunction = gpioFunction;
        this.gpioDirection = gpioDirection;
        this.sector = sector;
    }

    public AccessType getAccessType() {
        return accessType;
    }

    public boolean getActive() {
        return active;
    }

    public GPIODirection getGpioDirection() {
        return gpioDirection;
    }

    public GPIOFunction getGpioFunction() {
        return gpioFunction;
    }

    public int getId() {
        return id;
    }

    public boolean getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public int getNodeGroupId() {
        return nodeGroupId;
    }

    public int getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public int getSector() {
        return sector;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessType(AccessType accessType) {
        this.accessType = accessType;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setGpioDirection(GPIODirection gpioDirection) {
        this.gpioDirection = gpioDirection;
    }

    public void setGpioFunction(GPIOFunction gpioFunction) {
        this.gpioFunction = gpioFunction;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only this setter changes the flag; no other method here sets or clears it.
     */
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeGroupId(int nodeGroupId) {
        this.nodeGroupId = nodeGroupId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSector(int sector) {
        this.sector = sector;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
