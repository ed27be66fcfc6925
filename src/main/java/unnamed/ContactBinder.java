/*
 * Turns stored records into widgets for the main view. The constructor builds one instance of each
 * known InfoItem subclass only to map its type name to its class. createFromName fetches a record
 * by id from the callback, reads the leading type name, instantiates the mapped class
 * reflectively, binds it to this view and lets readSummary parse the rest. createField does the
 * same for a type and payload given by the caller, copying fields from a base item, and
 * createFromNode reuses an existing item. Widgets built with refresh set, and every widget from
 * createFromNode, are pushed onto the owner.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 负责生成联系人显示, 它负责维护Binder和他们的类型字段.
 *
 */
public final class ContactBinder extends ViewBase {

    /**
     * 阅读器的集合
     */
    private Hashtable binders;

    public ContactBinder(final ContactFrameMidlet app,
                         final BackwardManager callback) {
        super(app, callback, "cf_main");

        // Only each instance's type name and class are kept, and later lookups call newInstance,
        // so every class listed here needs an accessible no-argument constructor.
        final InfoItem[] cts = {
            new ListPage(),
            new TextViewAction(),
            new SettingsFactory(),
            new ContactItemFactory(),
            new SettingsFactory(),
            new SearchBinder(),
            new CustomComponentReader(),
            new InitializeReader(),
            new SmsRegisterFlow(),
            new RssFeedPage(),
            new SelectMapLoader(),
            new ContactItemFactory(),
            new ImageLoader(),
            new CallCommand(),
            new LinkLoader(),
            new RestaurantInfo(),
            new RestaurantSearchForm(),
            new RandomRestaurantLoader()
        };
        this.binders = new Hashtable(cts.length);

        for (int i = 0; i < cts.length; ++i) {
            // A type name listed twice overwrites its key with the same class, so the table can
            // hold fewer entries than the array.
            binders.put(cts[i].getTypeName(), cts[i].getClass());
        }
    }

    /**
     * 从名字表中, 通过指定的id查找Binder类型, 并进行生成工作.
     * 未找到的id将打印错误并返回null, 未识别的类型将抛出IllegalStateException.
     * @return 未找到的ID返回null, 关于错误的描述, 将通过打印流. 注意,
     * 非空的对象也不一定肯定创建成功.
     */
    public final Widget createFromName(final String id, final Object context,
                                  final boolean refresh) throws IOException, IllegalAccessException,
                                                                InstantiationException {
        // A missing record is reported on standard output and yields null, while an unknown type
        // further down throws instead.
        byte[] contact = getCallback().loadBytes(id);

        if (contact == null) {
            System.out.println("Contact not found:" + id);
            return null;
        }
        final ByteArrayInputStream bais = new ByteArrayInputStream(contact);
        final DataInputStream input = new DataInputStream(bais);
        // The record starts with the type name as a length-prefixed modified UTF-8 string, and
        // everything after it stays in the stream for the binder.
        final String typeName = input.readUTF();

        final Class binderClass = (Class) binders.get(typeName);

        if (binderClass == null) {
            throw new IllegalStateException("Unknown type:\n" +
                                            "       ID  : " + id + '\n' +
                                            "       Type: " + typeName);
        } else {
            System.out.println("New bind:\n" +
                               "       ID    : " + id + '\n' +
                               "       Type  : " + typeName + '\n' +
                               "       Class : " + binderClass);
            // The owner's top is refreshed before the binder is built, so this still happens if
            // parsing later fails or yields null.
            if (refresh) {
                getOwner().refreshTop();
            }
            final BinderBase binder = (BinderBase) binderClass.newInstance();
            // The context must be set before reading because binders such as SearchBinder fetch it
            // in readDetail and throw when it is null.
            binder.setContext(this);

            final Widget viewer = binder.readSummary(input, context, false);
            if (viewer != null && refresh) {
                getOwner().push(viewer, id);
            }
            return viewer;
        }
    }

    /**
     * 生成指定类型Binder, 此方法绕开了id的查找, 且不能维护该
     * id的生成.
     */
    public final Widget createField(final InfoItem base, final String type,
                               final String code,
                               final Object context, final boolean refresh)
        throws IOException, IllegalAccessException, InstantiationException {
        // The payload string becomes bytes in the platform default encoding and is read as a
        // DataInputStream, so it must hold the binary layout the target readDetail expects.
        byte[] contact = code.getBytes();
        System.out.println("Bind for type: " + type);

        final ByteArrayInputStream bais = new ByteArrayInputStream(contact);
        final DataInputStream input = new DataInputStream(bais);

        final Class binderClass = (Class) binders.get(type);
        System.out.println("Binder class: " + binderClass);
        if (binderClass == null) {
            throw new IllegalStateException("Unknown type:" + type);
        } else {
            if (refresh) {
                getOwner().refreshTop();
            }
            final BinderBase binder = (BinderBase) binderClass.
                newInstance();
            binder.setContext(this);
            // A non-null base must be a BinderBase; its entries, note, position and title are
            // carried over before readDetail runs.
            if (base != null) {
                final BinderBase temp = (BinderBase) base;
                binder.setEntries(temp.getEntries());
                binder.setNote(temp.getNote());
                binder.setPosition(temp.getPosition());
                binder.setTitle(temp.getTitle());
            }

            final Widget viewer = binder.readDetail(input, context, false);
            if (viewer != null && refresh) {
                getOwner().push(viewer, null);
            }
            return viewer;
        }
    }

    /**
     * 直接通过项生成Binder.
     */
    public final Widget createFromNode(final InfoItem base, final Object context,
                                 final boolean refresh) throws IOException {
        getOwner().refreshTop();
        base.setContext(this);
        // readDetail receives a null stream here, so the item must build its view from fields it
        // already holds.
        final Widget viewer = base.readDetail(null, context, false);
        if (viewer != null) {
            getOwner().push(viewer, null);
        }
        return viewer;
    }
}
