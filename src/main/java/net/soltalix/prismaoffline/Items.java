/*
 * Holds one name, set once in the constructor, which ListAdapter uses as the row title.
 */
package net.soltalix.prismaoffline;

public class Items {

    private String name;


    public Items(String appName){
        this.name = appName;
    }
    public String getName() {
        return name;
    }
}
