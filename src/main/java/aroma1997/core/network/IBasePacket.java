/*
 * Contract for a packet that writes itself to and reads itself from a Netty buffer, then acts for
 * a player on either side.
 */
package aroma1997.core.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.entity.player.EntityPlayer;

public interface IBasePacket
{
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf buffer);

    /**
     * Must read fields in the same order and sizes that encodeInto wrote them.
     */
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf buffer);

    public void handleClientSide(EntityPlayer player);

    public void handleServerSide(EntityPlayer player);
}
